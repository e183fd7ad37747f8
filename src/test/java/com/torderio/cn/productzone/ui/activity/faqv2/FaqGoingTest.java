package com.torderio.cn.productzone.ui.activity.faqv2;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J49: the open-question hall of a category shows its header and its questions. */
@RunWith(RobolectricTestRunner.class)
public class FaqGoingTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void hallShowsCategoryAndQuestions() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // the whole room, as FAQ home hands it over
        QuestionMain event = new Gson().fromJson(server.store().find("questionCategories", "301"), QuestionMain.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQGoingActivityV2.class);
        intent.putExtra("question_event", event);
        FAQGoingActivityV2 activity = Robolectric.buildActivity(FAQGoingActivityV2.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        final List<QuestionV2> questions = Screens.field(activity, "mDataList");
        Screens.waitFor("questions and header", () -> !questions.isEmpty()
                && Screens.texts(root).contains("Ask about skin types"));
        assertEquals("How often should I exfoliate?", questions.get(0).getQuestionContent());
        // the tabs share one line, and the first question shows on the first screen
        Screens.idle(600);
        View header = Screens.field(activity, "headerView");
        assertEquals(header.findViewById(R.id.btn_switch_hot).getTop(), header.findViewById(R.id.btn_switch_top).getTop());
        int[] at = new int[2];
        Screens.findText(root, "How often should I exfoliate?").getLocationInWindow(at);
        assertTrue(at[1] < root.getHeight());
    }
}
