/*
 * Drives the ask-and-answer screen under Robolectric for two jobs: asking a question (type 1 in a
 * category, type 4 to an expert for coins) and editing an expert's answer (type 3 with the
 * question passed in). Each test logs in, builds the activity from an intent, types into the
 * comment box and taps publish. It then waits for the screen to finish before reading what the
 * backend store recorded. A single Backend instance, held in a static class rule, serves every
 * test in the class, so records written by one test stay visible to the tests run after it.
 */
package com.torderio.cn.productzone.ui.activity.faqv2;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Asking a question in a product room sends it to the server and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class FaqReleaseTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Logs in as user 10002 before building the activity, since the saved question is expected to
     * carry that user's id as customerId.
     */
    private FAQReleaseAndAnswerActivity openAsk() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQReleaseAndAnswerActivity.class);
        intent.putExtra("questionCategoryId", "301");
        // The cast picks the byte overload of putExtra, so the extra is stored as a Byte, not an
        // int; type 1 is the plain ask in category 301.
        intent.putExtra("faq_add_type", (byte) 1);
        // setup() takes the activity through create, start and resume, so its views exist when the
        // caller looks them up.
        return Robolectric.buildActivity(FAQReleaseAndAnswerActivity.class, intent).setup().get();
    }

    @Test
    public void askedQuestionReachesTheServer() throws Exception {
        final FAQReleaseAndAnswerActivity activity = openAsk();
        ((EditText) activity.findViewById(R.id.edt_comment)).setText("Is retinol safe every night?");
        activity.findViewById(R.id.btn_publish).performClick();
        // The store is read only after the screen finishes, which is the test's sign that the
        // publish request came back.
        Screens.waitFor("screen closed", activity::isFinishing);
        List<JsonObject> asked = server.store().where("questions", "questionContent", "Is retinol safe every night?");
        // Exactly one matching record shows the question was sent once, not duplicated by the
        // click.
        assertEquals(1, asked.size());
        assertEquals("301", Store.str(asked.get(0), "questionCategoryId"));
        assertEquals("10002", Store.str(asked.get(0), "customerId"));
    }

    @Test
    public void questionToAnExpertCostsTheExpertsCoins() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // The balance is read before asking; a user without coinValue counts as 0.
        long coins = Store.num(server.store().find("users", "10002"), "coinValue", 0);
        // the expert's page asks with the expert's id and price (ActivityNavigator.openFaqReleaseWithCoins)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQReleaseAndAnswerActivity.class);
        intent.putExtra("questionCategoryId", "4001");
        intent.putExtra("coinNum", 10);
        intent.putExtra("faq_add_type", (byte) 4);
        FAQReleaseAndAnswerActivity activity = Robolectric.buildActivity(FAQReleaseAndAnswerActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_comment)).setText("Can I use acids with retinol?");
        activity.findViewById(R.id.btn_publish).performClick();
        Screens.waitFor("screen closed", activity::isFinishing);
        JsonObject asked = server.store().where("questions", "questionContent", "Can I use acids with retinol?").get(0);
        assertEquals("4001", Store.str(asked, "expertId"));
        // With 10 passed as coinNum, a balance of, say, 50 must read 40 once the question is
        // saved.
        assertEquals(coins - 10, Store.num(server.store().find("users", "10002"), "coinValue", 0));
    }

    @Test
    public void blankQuestionIsNotSent() throws Exception {
        FAQReleaseAndAnswerActivity activity = openAsk();
        int before = server.store().list("questions").size();
        ((EditText) activity.findViewById(R.id.edt_comment)).setText("   ");
        activity.findViewById(R.id.btn_publish).performClick();
        // Nothing is expected to happen, so there is no condition to wait for; a fixed idle gives
        // any stray request time to reach the store before the checks.
        Screens.idle(1500);
        // The screen stays open and the question count is unchanged, so three spaces alone count
        // as a blank question.
        assertFalse(activity.isFinishing());
        assertEquals(before, server.store().list("questions").size());
    }

    @Test
    public void anEditedAnswerReplacesTheAnswer() throws Exception {
        // the expert's 修改回答 on the question detail (FAQDetailPresenter, type 3 with the question)
        Screens.logIn("13800000003", "carol123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQReleaseAndAnswerActivity.class);
        intent.putExtra("faq_add_type", (byte) 3);
        // The question is fetched through the client and blocked on, so the activity gets the same
        // serialized QUESTION_V2 object the detail page would pass.
        intent.putExtra("QUESTION_V2", FaqV2Client.getInstance().getQuestionDetail(7101).toBlocking().first());
        FAQReleaseAndAnswerActivity activity = Robolectric.buildActivity(FAQReleaseAndAnswerActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edt_comment)).setText("Once a week for sensitive skin, twice for oily skin.");
        activity.findViewById(R.id.btn_publish).performClick();
        Screens.waitFor("screen closed", activity::isFinishing);
        List<JsonObject> answers = server.store().where("answers", "questionId", "7101");
        // One answer for 7101 after publishing means the edit replaced the existing answer rather
        // than adding a second.
        assertEquals(1, answers.size());
        assertEquals("Once a week for sensitive skin, twice for oily skin.", Store.str(answers.get(0), "answerContent"));
    }

    @Test
    public void anEditedAnswerToAPrivateQuestionStaysPrivate() throws Exception {
        Screens.logIn("13800000003", "carol123");
        QuestionV2 question = FaqV2Client.getInstance().getQuestionDetail(7101).toBlocking().first();
        // Privacy is set only on the local copy sent in the intent, so the privacy found in the
        // store at the end must come from what the screen sent.
        question.setPrivacy(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQReleaseAndAnswerActivity.class);
        intent.putExtra("faq_add_type", (byte) 3);
        intent.putExtra("QUESTION_V2", question);
        FAQReleaseAndAnswerActivity activity = Robolectric.buildActivity(FAQReleaseAndAnswerActivity.class, intent).setup().get();
        // the box shows 不公开 ticked, and the edit is sent so
        assertTrue(((CheckBox) activity.findViewById(R.id.ck_choice)).isChecked());
        activity.findViewById(R.id.btn_publish).performClick();
        Screens.waitFor("screen closed", activity::isFinishing);
        // If the stored answer had no privacy field, get would return null and the call would
        // throw instead of failing the assertion.
        assertTrue(server.store().where("answers", "questionId", "7101").get(0).get("privacy").getAsBoolean());
    }
}
