/*
 * Checks the expert's inbox, a two-tab screen of questions to answer and questions answered, and
 * the expert's full question list. The test seeds an unanswered question to expert 4001, opens the
 * inbox with that id and reads both fragments' lists by field name. It then checks the rows drawn
 * in the to-answer tab and that tapping one starts the detail page with the question. Last, it
 * opens the list screen, whose presenter's questions field is public, and checks its first row.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.faq.FaqQuestionPresenter;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The expert's inbox (questions to answer, questions answered) and the expert's question list. */
@RunWith(RobolectricTestRunner.class)
public class FaqExpertInboxTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void inboxSplitsAnsweredAndOpenQuestions() throws Exception {
        Screens.logIn("13800000003", "carol123");
        JsonObject open = new JsonObject();
        open.addProperty("customerId", "10002");
        open.addProperty("createdBy", "10002");
        open.addProperty("questionContent", "Does sunscreen expire?");
        open.addProperty("questionCategoryId", "301");
        open.addProperty("expertCategoryId", "301");
        open.addProperty("expertId", "4001");
        server.store().add("questions", open);

        // the expert's own profile opens the inbox with the expert's id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQExpertAnsweredListActivity.class);
        intent.putExtra("expertCategoryId", "4001");
        FAQExpertAnsweredListActivity inbox = Robolectric.buildActivity(FAQExpertAnsweredListActivity.class, intent).setup().get();
        final List<QuestionV2> toAnswer = Screens.field(Screens.field(inbox, "mFaqUnAnswerFragment"), "mDataList");
        final List<QuestionV2> answered = Screens.field(Screens.field(inbox, "mFaqAnsweredFragment"), "mDataList");
        Screens.waitFor("both tabs", () -> !toAnswer.isEmpty() && !answered.isEmpty());
        // to answer: the open question (回答) and 7101, answered with Bob's follow-up still unreplied (有追问)
        assertEquals(2, toAnswer.size());
        // Two to answer, new question first: the open question and 7101, which is answered but has
        // an unreplied follow-up, so it sits in both tabs.
        assertEquals("Does sunscreen expire?", toAnswer.get(0).getQuestionContent());
        assertEquals(7101, toAnswer.get(1).getQuestionId());
        // Only 7101 is answered, so the new question must not leak into this tab.
        assertEquals(1, answered.size());
        assertEquals(7101, answered.get(0).getQuestionId());
        // a tap on the open question's row opens it
        Screens.idle(600);
        // The idle before this lets the RecyclerView lay out its rows so children can be read.
        View rows = ((Fragment) Screens.field(inbox, "mFaqUnAnswerFragment")).getView();
        RecyclerView list0 = Screens.findView(rows, RecyclerView.class);
        // Row 0, the open question, offers the reply label; row 1, the answered 7101, shows the
        // like count.
        assertTrue(list0.getChildAt(0).findViewById(R.id.text_reply).isShown());
        assertTrue(list0.getChildAt(1).findViewById(R.id.text_like_count).isShown());
        View row = list0.getChildAt(0).findViewById(R.id.layout_root);
        // A positive height proves the row was laid out, so the click lands on a real view.
        assertTrue(row.getHeight() > 0);
        row.performClick();
        // The detail is started with the whole question as a serializable extra, not just its id.
        QuestionV2 opened = (QuestionV2) Screens.started(FAQDetailActivityV3.class).getSerializableExtra("QUESTION_V2");
        assertEquals("Does sunscreen expire?", opened.getQuestionContent());

        Intent all = new Intent(RuntimeEnvironment.getApplication(), FAQExpertAnswerListActivity.class);
        // Here the expert id travels in an extra named questionId.
        all.putExtra("questionId", "4001");
        FAQExpertAnswerListActivity list = Robolectric.buildActivity(FAQExpertAnswerListActivity.class, all).setup().get();
        final FaqQuestionPresenter presenter = Screens.field(list, "mViewModel");
        // Two questions carry expert 4001: 7101 and the one seeded above.
        Screens.waitFor("the expert's questions", () -> presenter.questions.size() == 2);
        // a row shows its question
        Screens.idle(600);
        // The idle before this lets the list lay out its rows; the first row's texts are
        // collected.
        String shown = Screens.texts(Screens.findView(list.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        // The drawn first row must contain the first question's content, tying the row to the
        // data.
        assertTrue(shown, shown.contains(presenter.questions.get(0).getQuestionContent()));
    }
}
