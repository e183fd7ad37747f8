/*
 * Exercises the my-questions screen against a shared backend rule. Questions and answers are
 * created through FaqV2Client and blocked on, so they are stored before the screen is built. Each
 * test then builds FAQMyActivityV3, reads its private question list by name and waits until the
 * expected number of entries loads. The read-mark test switches the signed-in user between the
 * asker and the answerer, and the order of those logins decides who owns each request.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.model.faqv2.FAQAddAnswerRequest;
import com.torderio.cn.productzone.model.faqv2.FAQAddQuestionRequest;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** My questions lists the questions the signed-in user asked. */
@RunWith(RobolectricTestRunner.class)
public class FaqMyTest {

    /**
     * One backend serves all tests of the class, so questions added here stay in the same store as
     * the seeded ones.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void listsMyQuestionsOnly() throws Exception {
        // This user has exactly one seeded question, which the size check below relies on.
        Screens.logIn("13800000002", "bob12345");
        FAQMyActivityV3 activity = Robolectric.buildActivity(FAQMyActivityV3.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQMyActivityV3.class)).setup().get();
        // The list is read once by field name; the waits below expect the activity to fill this
        // same object when the response comes in.
        final List<QuestionV2> mine = Screens.field(activity, "mQuestionList");
        Screens.waitFor("my questions", () -> !mine.isEmpty());
        assertEquals(1, mine.size());
        assertEquals("How often should I exfoliate?", mine.get(0).getQuestionContent());
    }

    @Test
    public void anAskedQuestionShowsItsCategory() throws Exception {
        Screens.logIn("13800000001", "alice123");
        FAQAddQuestionRequest ask = new FAQAddQuestionRequest();
        ask.setIsAnonymous(1);
        ask.setQuestionCategoryId("301");
        ask.setQuestionContent("Is sunscreen needed indoors?");
        // toBlocking().first() waits for the server's reply, so the question is stored before the
        // list screen asks for it.
        FaqV2Client.getInstance().addQuestion(ask).toBlocking().first();
        FAQMyActivityV3 activity = Robolectric.buildActivity(FAQMyActivityV3.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQMyActivityV3.class)).setup().get();
        final List<QuestionV2> mine = Screens.field(activity, "mQuestionList");
        // A size of two means the user's earlier question and the new one are both back, and
        // category id 301 is expected to carry the name "Skin care".
        Screens.waitFor("my questions", () -> mine.size() == 2);
        assertEquals("Skin care", mine.get(0).getQuestionCategoryName());
    }

    @Test
    public void aNewAnswerIsMarkedUntilTheAskerOpensIt() throws Exception {
        Screens.logIn("13800000003", "carol123");
        FAQAddQuestionRequest ask = new FAQAddQuestionRequest();
        ask.setIsAnonymous(1);
        ask.setQuestionCategoryId("302");
        ask.setQuestionContent("How long should a cool-down last?");
        FaqV2Client.getInstance().addQuestion(ask).toBlocking().first();
        // The server assigns the question's id, so it is looked up in the store by its content to
        // give the answer a target.
        int id = Integer.parseInt(server.store().where("questions", "questionContent", "How long should a cool-down last?").get(0).get("id").getAsString());
        // The answer must come from a different user than the asker, so the session switches
        // before the answer is sent.
        Screens.logIn("13800000001", "alice123");
        FAQAddAnswerRequest answer = new FAQAddAnswerRequest();
        answer.setQuestionId(id);
        answer.setAnswerContent("Five to ten minutes of easy jogging.");
        FaqV2Client.getInstance().addAnswer(answer).toBlocking().first();

        // Logging back in as the asker makes the list show this user's one question together with
        // its read mark.
        Screens.logIn("13800000003", "carol123");
        final List<QuestionV2> mine = Screens.field(Robolectric.buildActivity(FAQMyActivityV3.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQMyActivityV3.class)).setup().get(), "mQuestionList");
        Screens.waitFor("my question", () -> mine.size() == 1);
        // Value 1 is the mark on a question with an answer the asker has not opened yet.
        assertEquals(1, mine.get(0).getIsRead());
        // the asker opens the answer
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), FAQDetailActivityV3.class).putExtra("questionId", id);
        // Opening the detail with the question's id is what clears the mark; the activity is only
        // set up, never read.
        Robolectric.buildActivity(FAQDetailActivityV3.class, detail).setup();
        // Nothing on screen signals that the read mark was sent, so the test lets pending work run
        // for a fixed time.
        Screens.idle(1500);
        // A new list screen fetches the questions again, so the changed mark can show.
        final List<QuestionV2> again = Screens.field(Robolectric.buildActivity(FAQMyActivityV3.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQMyActivityV3.class)).setup().get(), "mQuestionList");
        Screens.waitFor("my question again", () -> again.size() == 1);
        // After the detail was opened the mark reads 2, not 1.
        assertEquals(2, again.get(0).getIsRead());
    }
}
