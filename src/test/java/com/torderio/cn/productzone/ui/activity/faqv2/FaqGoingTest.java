/*
 * Opens FAQGoingActivityV2 for a question category and checks its header, question list, tab
 * switching and paging. openAsBob logs in as customer 10002 and passes the category JSON, parsed
 * into a QuestionMain, as the question_event extra. addRoom copies category 301 under a new id and
 * name and stores one named question per given text. The screen shows mDataList, while the
 * presenter keeps a list per tab (myQuestions for newest, hotQuestions for hot), both read by
 * reflection. Each test uses its own category id because added categories stay in the shared
 * store.
 */
package com.torderio.cn.productzone.ui.activity.faqv2;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.FaqV2Client;
import com.torderio.cn.productzone.faq.dialog.FaqGoingPresenter;
import com.torderio.cn.productzone.model.faqv2.FAQTopRequest;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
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
import static org.junit.Assert.assertTrue;

/** The open-question hall of a category shows its header and its questions. */
@RunWith(RobolectricTestRunner.class)
public class FaqGoingTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void hallShowsCategoryAndQuestions() throws Exception {
        // the whole room, as FAQ home hands it over
        FAQGoingActivityV2 activity = openAsBob(server.store().find("questionCategories", "301"));
        final View root = activity.getWindow().getDecorView();
        final List<QuestionV2> questions = Screens.field(activity, "mDataList");
        // Both the first question and the header text must be in before the assertions run.
        Screens.waitFor("questions and header", () -> !questions.isEmpty()
                && Screens.texts(root).contains("Ask about skin types"));
        assertEquals("How often should I exfoliate?", questions.get(0).getQuestionContent());
        // the tabs share one line, and the first question shows on the first screen
        Screens.idle(600);
        View header = Screens.field(activity, "headerView");
        assertEquals(header.findViewById(R.id.btn_switch_hot).getTop(), header.findViewById(R.id.btn_switch_top).getTop());
        int[] at = new int[2];
        // The question's y position in the window must be above the bottom of the decor view, so
        // it is visible without scrolling.
        Screens.findText(root, "How often should I exfoliate?").getLocationInWindow(at);
        assertTrue(at[1] < root.getHeight());
    }

    @Test
    public void theTopTabListsTheQuestionsSetAsTop() throws Exception {
        // Category 304 holds two questions, so the newest list shows 2 and the top list is
        // expected to show 1.
        JsonObject room = addRoom("304", "Hair care", "Is dry shampoo bad for hair?", "How often to trim split ends?");
        // the room's guest sets one of them as top (设为精选 on its detail)
        Screens.logIn("13800000003", "carol123");
        FAQTopRequest top = new FAQTopRequest();
        top.setSelected(true);
        // Question ids are stored as strings, and setTopAnswer takes an int. The blocking call
        // finishes before the hall is opened.
        String id = Store.str(server.store().where("questions", "questionContent", "How often to trim split ends?").get(0), "id");
        FaqV2Client.getInstance().setTopAnswer(Integer.parseInt(id), top).toBlocking().first();

        // The hall is opened as the asking account, not the account that set the top flag.
        FAQGoingActivityV2 activity = openAsBob(room);
        final List<QuestionV2> questions = Screens.field(activity, "mDataList");
        Screens.waitFor("the room's questions", () -> questions.size() == 2);
        View header = Screens.field(activity, "headerView");
        header.findViewById(R.id.btn_switch_top).performClick();
        // After the top tab is chosen, the shown list must shrink to exactly the one question set
        // as top.
        Screens.waitFor("the top questions", () -> questions.size() == 1);
        assertEquals("How often to trim split ends?", questions.get(0).getQuestionContent());
    }

    @Test
    public void aPageArrivingAfterATabSwitchStaysInItsOwnTab() throws Exception {
        // Twelve questions give a first page of 10 and a second page of 2.
        String[] texts = new String[12];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = "Nail question " + i;
        }
        FAQGoingActivityV2 activity = openAsBob(addRoom("305", "Nail care", texts));
        FaqGoingPresenter presenter = Screens.field(activity, "mViewModel");
        final List<QuestionV2> questions = Screens.field(activity, "mDataList");
        Screens.waitFor("the newest questions", () -> questions.size() == 10);
        View header = Screens.field(activity, "headerView");
        header.findViewById(R.id.btn_switch_hot).performClick();
        final List<QuestionV2> hot = Screens.field(presenter, "hotQuestions");
        Screens.waitFor("the hot questions", () -> hot.size() == 10);
        // back on the newest tab the next page is asked for, and the hot tab is chosen before it comes
        header.findViewById(R.id.btn_switch_new).performClick();
        // loadQuestions(false) is the load-more call for the newest tab, which is the current tab
        // at this moment.
        presenter.loadQuestions(false);
        // The tab switches to hot before the newest page arrives.
        header.findViewById(R.id.btn_switch_hot).performClick();
        final List<QuestionV2> newest = Screens.field(presenter, "myQuestions");
        // The late page must land in the newest tab's own list (10 + 2 = 12). The shown list and
        // the hot list both stay at 10.
        Screens.waitFor("the newest second page", () -> newest.size() == 12);
        assertEquals(10, questions.size());
        assertEquals(10, hot.size());
    }

    /** Adds a room copied from room 301, holding bob's named questions with the given texts. */
    private static JsonObject addRoom(String id, String name, String... texts) {
        // deepCopy keeps edits to the new category from changing category 301 in the store.
        JsonObject room = server.store().find("questionCategories", "301").deepCopy();
        room.addProperty("id", id);
        room.addProperty("name", name);
        server.store().add("questionCategories", room);
        for (String text : texts) {
            JsonObject q = new JsonObject();
            q.addProperty("customerId", "10002");
            q.addProperty("createdBy", "10002");
            q.addProperty("questionContent", text);
            q.addProperty("questionCategoryId", id);
            // isAnonymous 1 marks each question as asked by name.
            q.addProperty("isAnonymous", 1);
            server.store().add("questions", q);
        }
        return room;
    }

    /** Opens the room's question hall as bob, with the room as FAQ home hands it over. */
    private static FAQGoingActivityV2 openAsBob(JsonObject room) throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQGoingActivityV2.class);
        // The category JSON goes through Gson into a QuestionMain, the form the activity reads
        // from question_event.
        intent.putExtra("question_event", new Gson().fromJson(room, QuestionMain.class));
        return Robolectric.buildActivity(FAQGoingActivityV2.class, intent).setup().get();
    }
}
