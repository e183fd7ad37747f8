package com.torderio.cn.productzone.ui.activity.faqv2;

import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J50: a category's unanswered questions and its discarded ones, in two tabs. */
@RunWith(RobolectricTestRunner.class)
public class FaqUnAnswerTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void tabsListUnansweredAndDiscardedQuestions() throws Exception {
        Screens.logIn("13800000003", "carol123");
        JsonObject discarded = new JsonObject();
        discarded.addProperty("customerId", "10002");
        discarded.addProperty("createdBy", "10002");
        discarded.addProperty("questionContent", "Is ice good for sore legs?");
        discarded.addProperty("questionCategoryId", "302");
        discarded.addProperty("discarded", true);
        server.store().add("questions", discarded);

        QuestionMain category = new QuestionMain();
        category.setId("302");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQUnAnswerListActivity.class);
        intent.putExtra("faq_question_event", category);
        FAQUnAnswerListActivity activity = Robolectric.buildActivity(FAQUnAnswerListActivity.class, intent).setup().get();
        final List<QuestionV2> unanswered = Screens.field(Screens.field(activity, "mFaqUnAnswerFragment"), "mDataList");
        final List<QuestionV2> thrown = Screens.field(Screens.field(activity, "mFaqThrowFragment"), "mDataList");
        Screens.waitFor("both tabs", () -> !unanswered.isEmpty() && !thrown.isEmpty());
        assertEquals(7102, unanswered.get(unanswered.size() - 1).getQuestionId());
        assertEquals(1, thrown.size());
        assertEquals("Is ice good for sore legs?", thrown.get(0).getQuestionContent());
    }

    @Test
    public void aGuestOpensTheUnansweredFromTheHall() throws Exception {
        Screens.logIn("13800000003", "carol123");
        // carol is a guest of the skin-care room
        JsonObject room = server.store().find("questionCategories", "301");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQGoingActivityV2.class);
        intent.putExtra("question_event", new Gson().fromJson(room, QuestionMain.class));
        FAQGoingActivityV2 activity = Robolectric.buildActivity(FAQGoingActivityV2.class, intent).setup().get();
        Screens.idle(1000);
        View unanswered = activity.findViewById(R.id.un_answer_count);
        assertTrue(unanswered.isShown());
        unanswered.performClick();
        Intent list = Screens.started(FAQUnAnswerListActivity.class);
        assertEquals("301", ((QuestionMain) list.getSerializableExtra("faq_question_event")).getId());
    }

    @Test
    public void aDiscardedQuestionLeavesTheUnansweredForTheThrownTab() throws Exception {
        Screens.logIn("13800000003", "carol123");
        JsonObject room = new JsonObject();
        room.addProperty("id", "303");
        room.addProperty("name", "Sleep");
        room.addProperty("categoryStatus", 1);
        room.add("guests", new Gson().toJsonTree(new String[]{"10003"}));
        server.store().add("questionCategories", room);
        JsonObject q = new JsonObject();
        q.addProperty("customerId", "10002");
        q.addProperty("createdBy", "10002");
        q.addProperty("questionContent", "Does a late coffee ruin sleep?");
        q.addProperty("questionCategoryId", "303");
        server.store().add("questions", q);
        QuestionMain category = new QuestionMain();
        category.setId("303");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQUnAnswerListActivity.class);
        intent.putExtra("faq_question_event", category);
        FAQUnAnswerListActivity activity = Robolectric.buildActivity(FAQUnAnswerListActivity.class, intent).setup().get();
        final List<QuestionV2> unanswered = Screens.field(Screens.field(activity, "mFaqUnAnswerFragment"), "mDataList");
        Screens.waitFor("the question", () -> unanswered.size() == 1);

        // carol, a guest of the room, throws it out (抛出, 丢弃 with the first reason)
        final View row = Screens.<android.support.v4.app.Fragment>field(activity, "mFaqUnAnswerFragment").getView();
        Screens.waitFor("抛出 offered", () -> row.findViewById(R.id.btn_throw).isShown());
        // 转移 offers the other rooms
        row.findViewById(R.id.btn_move).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.scroll_view) != null);
        ShadowDialog.getLatestDialog().dismiss();
        row.findViewById(R.id.btn_throw).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((RadioButton) reasons.findViewById(R.id.rb_throw_1)).setChecked(true);
        reasons.findViewById(R.id.btn_confirm).performClick();
        Screens.idle(1000);

        FAQUnAnswerListActivity again = Robolectric.buildActivity(FAQUnAnswerListActivity.class, intent).setup().get();
        final List<QuestionV2> open = Screens.field(Screens.field(again, "mFaqUnAnswerFragment"), "mDataList");
        final List<QuestionV2> thrown = Screens.field(Screens.field(again, "mFaqThrowFragment"), "mDataList");
        Screens.waitFor("the thrown tab", () -> !thrown.isEmpty());
        assertEquals("Does a late coffee ruin sleep?", thrown.get(0).getQuestionContent());
        assertTrue(open.isEmpty());
    }
}
