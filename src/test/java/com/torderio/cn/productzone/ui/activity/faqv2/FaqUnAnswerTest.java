/*
 * Covers the category's unanswered list screen, which holds two fragments: one for questions still
 * waiting and one for discarded ones. Tests seed the backend store with JSON records and open the
 * activity from an intent carrying a QuestionMain. They read each fragment's private list by field
 * name through Screens.field and wait until the lists fill before asserting. The second test
 * follows a question from the room's hall into the list and on to the detail page, where the
 * expert's reply takes it off the waiting list. The third moves one question to another room and
 * discards another, then checks the reopened list and the asker's own list.
 */
package com.torderio.cn.productzone.ui.activity.faqv2;

import android.content.Intent;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ScrollDetailBinding;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQDetailActivityV3;
import com.torderio.cn.productzone.ui.activity.faqv3.FAQMyActivityV3;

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

/** A category's unanswered questions and its discarded ones, in two tabs. */
@RunWith(RobolectricTestRunner.class)
public class FaqUnAnswerTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void tabsListUnansweredAndDiscardedQuestions() throws Exception {
        Screens.logIn("13800000003", "carol123");
        // A discarded record in category 302 that should appear only in the thrown tab, not among
        // the unanswered.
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
        // Both lists are captured once; the waits below see new rows only if each fragment fills
        // this same list object instead of assigning a new one.
        final List<QuestionV2> unanswered = Screens.field(Screens.field(activity, "mFaqUnAnswerFragment"), "mDataList");
        final List<QuestionV2> thrown = Screens.field(Screens.field(activity, "mFaqThrowFragment"), "mDataList");
        // The condition needs both lists non-empty, so no assertion runs while one tab is still
        // empty.
        Screens.waitFor("both tabs", () -> !unanswered.isEmpty() && !thrown.isEmpty());
        // The last unanswered row is expected to be seeded question 7102; only the last row is
        // checked, so the rows before it may be any number.
        assertEquals(7102, unanswered.get(unanswered.size() - 1).getQuestionId());
        assertEquals(1, thrown.size());
        assertEquals("Is ice good for sore legs?", thrown.get(0).getQuestionContent());
    }

    @Test
    public void aGuestOpensTheUnansweredFromTheHallAndAReplyToTheLatestFollowUpClearsIt() throws Exception {
        Screens.logIn("13800000003", "carol123");
        // carol is a guest of the skin-care room
        JsonObject room = server.store().find("questionCategories", "301");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQGoingActivityV2.class);
        // The stored room JSON is turned into a QuestionMain with Gson, so its field names must
        // match the model's.
        intent.putExtra("question_event", new Gson().fromJson(room, QuestionMain.class));
        FAQGoingActivityV2 activity = Robolectric.buildActivity(FAQGoingActivityV2.class, intent).setup().get();
        Screens.idle(1000);
        View unanswered = activity.findViewById(R.id.un_answer_count);
        // isShown is true only when the view and all its ancestors are visible and it is attached,
        // so a hidden counter fails here.
        assertTrue(unanswered.isShown());
        unanswered.performClick();
        Intent list = Screens.started(FAQUnAnswerListActivity.class);
        // The started intent must carry the same room, id 301, that the hall was opened with.
        assertEquals("301", ((QuestionMain) list.getSerializableExtra("faq_question_event")).getId());

        // 7101, answered: Bob asks again after the expert's reply to his first follow-up (补充)
        server.followUp("7101", "10003", 2, "Yes, patch-test it first.");
        // Order matters: the expert's reply (type 2 from 10003) comes first and the asker's
        // follow-up (type 1 from 10002) last, so the latest follow-up is unreplied and the
        // answered 7101 is expected among the waiting.
        server.followUp("7101", "10002", 1, "And on a sunburn?");
        // The list is built from the intent the hall started, so it opens for room 301.
        FAQUnAnswerListActivity waitingList = Robolectric.buildActivity(FAQUnAnswerListActivity.class, list).setup().get();
        final List<QuestionV2> waiting = Screens.field(Screens.field(waitingList, "mFaqUnAnswerFragment"), "mDataList");
        Screens.waitFor("7101 waiting", () -> waiting.size() == 1);
        final View row = Screens.<android.support.v4.app.Fragment>field(waitingList, "mFaqUnAnswerFragment").getView();
        // findViewById on the fragment's root returns the first match in depth-first order, which
        // here is the only row, 7101.
        Screens.waitFor("补充 shown", () -> row.findViewById(R.id.lay_sub_question).isShown());
        // the expert opens it and replies to the latest follow-up
        row.findViewById(R.id.layout_root).performClick();
        // The row's click only records an intent; building the activity from that recorded intent
        // is what makes the detail page actually run.
        FAQDetailActivityV3 detail = Robolectric.buildActivity(FAQDetailActivityV3.class,
                Screens.started(FAQDetailActivityV3.class)).setup().get();
        ScrollDetailBinding page = Screens.field(detail, "mBinding");
        // The reply is typed into the header input and sent by clicking the header's hint view.
        page.headerBinding.input.setText("No, let it heal first.");
        page.headerBinding.hint.performClick();
        // The two follow-ups added above and this reply make three of the four comments on 7101,
        // so the count reaching 4 is the sign the reply was stored.
        Screens.waitFor("the reply", () -> server.store().where("questionComments", "questionId", "7101").size() == 4);

        FAQUnAnswerListActivity again = Robolectric.buildActivity(FAQUnAnswerListActivity.class, list).setup().get();
        // An empty list cannot be waited for, as it is also empty before loading; the loader's
        // pageNum moving past 1 is taken as the sign a page has come back.
        final Object loader = Screens.field(Screens.field(again, "mFaqUnAnswerFragment"), "mViewModel");
        Screens.waitFor("the list", () -> Screens.<Integer>field(loader, "pageNum") > 1);
        // Empty after reloading means the reply to the latest follow-up took 7101 off the waiting
        // list.
        assertTrue(Screens.<List<QuestionV2>>field(Screens.field(again, "mFaqUnAnswerFragment"), "mDataList").isEmpty());
    }

    @Test
    public void aMovedQuestionTakesItsNewRoomAndADiscardedOneTheThrownTab() throws Exception {
        Screens.logIn("13800000003", "carol123");
        JsonObject room = new JsonObject();
        room.addProperty("id", "303");
        room.addProperty("name", "Sleep");
        room.addProperty("categoryStatus", 1);
        // guests lists user 10003, the logged-in user, who is then offered the move and throw
        // buttons in this room.
        room.add("guests", new Gson().toJsonTree(new String[]{"10003"}));
        server.store().add("questionCategories", room);
        JsonObject q = new JsonObject();
        q.addProperty("customerId", "10002");
        q.addProperty("createdBy", "10002");
        q.addProperty("questionContent", "Does a late coffee ruin sleep?");
        q.addProperty("questionCategoryId", "303");
        server.store().add("questions", q);
        // The copy keeps q's asker and room; any id copied from q is removed so the store keeps it
        // as a separate record.
        JsonObject moved = q.deepCopy();
        moved.remove("id");
        moved.addProperty("questionContent", "Is a nap after lunch too long at an hour?");
        moved.addProperty("questionCategoryName", "Sleep");
        server.store().add("questions", moved);
        QuestionMain category = new QuestionMain();
        category.setId("303");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQUnAnswerListActivity.class);
        intent.putExtra("faq_question_event", category);
        FAQUnAnswerListActivity activity = Robolectric.buildActivity(FAQUnAnswerListActivity.class, intent).setup().get();
        final List<QuestionV2> unanswered = Screens.field(Screens.field(activity, "mFaqUnAnswerFragment"), "mDataList");
        // Both seeded questions in room 303 must show before any button is used.
        Screens.waitFor("the questions", () -> unanswered.size() == 2);

        // carol, a guest of the room, moves one (转移) and throws the other out (抛出, 丢弃 with the first reason)
        final View row = Screens.<android.support.v4.app.Fragment>field(activity, "mFaqUnAnswerFragment").getView();
        // The throw button showing confirms the room's guest is offered the row actions.
        Screens.waitFor("抛出 offered", () -> row.findViewById(R.id.btn_throw).isShown());
        // 转移 offers the other rooms: the nap question (the first row) moves to Fitness
        row.findViewById(R.id.btn_move).performClick();
        // The move button clicked above is the first row's, since findViewById returns the first
        // match in depth-first order; the room choices are read from the dialog it opened.
        View rooms = ShadowDialog.getLatestDialog().findViewById(R.id.scroll_view);
        Screens.findText(rooms, "Fitness").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // One row left means the moved question has left room 303's list.
        Screens.waitFor("the move", () -> unanswered.size() == 1);
        // A short idle lets the list settle after the row is removed, before the next button is
        // looked up.
        Screens.idle(600);
        // Again the first match, now the only remaining row: the coffee question.
        row.findViewById(R.id.btn_throw).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((RadioButton) reasons.findViewById(R.id.rb_throw_1)).setChecked(true);
        // The first reason is ticked before confirming; confirming with no reason ticked is not
        // exercised here.
        reasons.findViewById(R.id.btn_confirm).performClick();
        // No store condition is awaited here, so a fixed idle gives the discard time to reach the
        // backend.
        Screens.idle(1000);

        // A fresh activity with the same intent reloads both tabs from the store instead of
        // relying on the old lists.
        FAQUnAnswerListActivity again = Robolectric.buildActivity(FAQUnAnswerListActivity.class, intent).setup().get();
        final List<QuestionV2> open = Screens.field(Screens.field(again, "mFaqUnAnswerFragment"), "mDataList");
        final List<QuestionV2> thrown = Screens.field(Screens.field(again, "mFaqThrowFragment"), "mDataList");
        Screens.waitFor("the thrown tab", () -> !thrown.isEmpty());
        assertEquals("Does a late coffee ruin sleep?", thrown.get(0).getQuestionContent());
        // The open tab is empty because one question moved out of the room and the other was
        // thrown.
        assertTrue(open.isEmpty());
        // the asker's list names the moved question's new room
        Screens.logIn("13800000002", "bob12345");
        FAQMyActivityV3 mine = Robolectric.buildActivity(FAQMyActivityV3.class,
                new Intent(RuntimeEnvironment.getApplication(), FAQMyActivityV3.class)).setup().get();
        final List<QuestionV2> asked = Screens.field(mine, "mQuestionList");
        Screens.waitFor("bob's questions", () -> !asked.isEmpty());
        Screens.idle(600);
        // Collects the texts of the first row of the first RecyclerView found under the window.
        String shown = Screens.texts(Screens.findView(mine.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        // The hash marks around the room name are part of the expected text; the failure message
        // is the row's full text.
        assertTrue(shown, shown.contains("Is a nap") && shown.contains("#Fitness#"));
    }
}
