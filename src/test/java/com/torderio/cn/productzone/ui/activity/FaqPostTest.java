/*
 * Posts a question to a FAQ question event. FAQPostActivity receives event 301 with an end time
 * one day ahead, and the question is typed with spaces around it and sent. The page must then
 * close, and the questions store must hold exactly one row with the trimmed text, filed under
 * customer 10002.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ActivityFaqPostBinding;
import com.torderio.cn.productzone.model.faq.QuestionEvent;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** FAQ v1, unreached: asking in a question event posts the question and closes the page. */
@RunWith(RobolectricTestRunner.class)
public class FaqPostTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void sendPostsTheQuestion() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        QuestionEvent event = new QuestionEvent();
        event.setQuestionEventId("301");
        // 86400000 ms is one day, so the event is still open when the question is sent.
        event.setEndTime(System.currentTimeMillis() + 86400000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQPostActivity.class);
        intent.putExtra("faq_question_event", event);
        final FAQPostActivity activity = Robolectric.buildActivity(FAQPostActivity.class, intent).setup().get();
        ActivityFaqPostBinding binding = Screens.field(activity, "binding");
        // The spaces around the text check trimming: the store query below looks for the text
        // without them.
        binding.editQuestion.setText("  Which toner suits oily skin?  ");
        activity.findViewById(R.id.btn_right_1).performClick();
        Screens.waitFor("the page to close", activity::isFinishing);
        List<JsonObject> asked = server.store().where("questions", "questionContent", "Which toner suits oily skin?");
        assertEquals(1, asked.size());
        // The same row must also appear among customer 10002's questions, tying the question to
        // the logged-in Bob.
        assertTrue(server.store().where("questions", "customerId", "10002").contains(asked.get(0)));
    }
}
