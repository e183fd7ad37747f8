/*
 * Exercises the question detail page, whose presenter is read from the activity's mViewModel field
 * and whose follow-ups sit in the presenter's reaskAdapter. Tests open the page by an int
 * questionId, wait until that adapter exists, then build rows straight from the adapter with
 * getView to check their text. A direct presenter call opens the rating dialog, a handler message
 * reloads the page, and a reflective call reports a share. The last test writes state as the
 * expert (top, private, ignore) and as the asker (a share), reopening the page each time to prove
 * the server kept it.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ScrollDetailBinding;
import com.torderio.cn.productzone.faq.FAQDetailPresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The question detail shows the question from the server. */
@RunWith(RobolectricTestRunner.class)
public class FaqDetailTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void detailShowsQuestion() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQDetailActivityV3.class);
        // The id goes in as an int; the open helper parses its string for the same reason.
        intent.putExtra("questionId", 7101);
        FAQDetailActivityV3 activity = Robolectric.buildActivity(FAQDetailActivityV3.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The question text appearing anywhere in the window is taken as the sign the detail has
        // loaded.
        Screens.waitFor("question", () -> Screens.texts(root).contains("How often should I exfoliate?"));
        // the asker's name stands beside the avatar, not under it
        View avatar = activity.findViewById(R.id.avatar_view);
        int[] a = new int[2], n = new int[2];
        avatar.getLocationInWindow(a);
        activity.findViewById(R.id.name_text).getLocationInWindow(n);
        // Worked check: with the avatar at x=20 and 80 wide, the name must start at x of at least
        // 100, and its top must be above the avatar's bottom, so beside it rather than below.
        assertTrue(n[0] >= a[0] + avatar.getWidth() && n[1] < a[1] + avatar.getHeight());
        // bob asked the expert and rated the answer, whose time shows as sent
        Screens.waitFor("rated", () -> Screens.texts(root).contains("已评价"));
        long answered = Store.num(server.store().where("answers", "questionId", "7101").get(0), "createdTime", 0);
        // The expected time is formatted from the answer's createdTime in the JVM's default time
        // zone.
        assertTrue(Screens.texts(root).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(answered))));
    }

    @Test
    public void expertSeesTheFollowUpAndRatingOffersFourFaces() throws Exception {
        Screens.logIn("13800000003", "carol123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQDetailActivityV3.class);
        intent.putExtra("questionId", 7101);
        FAQDetailActivityV3 activity = Robolectric.buildActivity(FAQDetailActivityV3.class, intent).setup().get();
        final FAQDetailPresenter presenter = Screens.field(activity, "mViewModel");
        // The adapter being set is the sign the follow-ups have loaded; fields are read by name,
        // so renaming them breaks this test.
        Screens.waitFor("follow-ups", () -> Screens.field(presenter, "reaskAdapter") != null);
        ScrollDetailBinding binding = Screens.field(presenter, "binding");
        assertEquals(View.VISIBLE, binding.bottomContainer.getVisibility());
        BaseAdapter followUps = Screens.field(presenter, "reaskAdapter");
        // getView with a null convertView inflates a fresh row, so the row is checked without
        // laying out the list.
        View followUp = followUps.getView(0, null, binding.listView);
        String row = Screens.texts(followUp);
        assertTrue(row, row.contains("Bob") && row.contains("And with sensitive skin?"));
        // in the asker's bubble, the side the row shows
        assertTrue(Screens.texts(followUp.findViewById(R.id.ll_left)).contains("And with sensitive skin?"));

        // The dialog is opened by calling the presenter directly with question 7101 and room 301.
        presenter.showEvaluationDialog("7101", "301");
        // An earlier dialog may still be the latest, so the wait also requires the rating layout's
        // lin_excellent to be present.
        Screens.waitFor("rating", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lin_excellent) != null);
        Dialog rating = ShadowDialog.getLatestDialog();
        // The best face is clicked first; the three labels checked next must all still show after
        // the choice.
        rating.findViewById(R.id.lin_excellent).performClick();
        String faces = Screens.texts(rating.getWindow().getDecorView());
        assertTrue(faces, faces.contains("失望") && faces.contains("满意") && faces.contains("超赞"));
    }

    @Test
    public void aReloadShowsTheNewFollowUps() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        FAQDetailActivityV3 activity = open("7101");
        final FAQDetailPresenter presenter = Screens.field(activity, "mViewModel");
        // Baseline row count, taken before the reply is added.
        final int before = ((BaseAdapter) Screens.field(presenter, "reaskAdapter")).getCount();
        // the expert replies; the answer page then tells the detail to load again
        server.followUp("7101", "10003", 2, "Yes, then once a week.");
        ((Handler) Screens.field(activity, "handler")).sendEmptyMessage(1);
        // The reload is sent through the activity's own handler field rather than through the
        // answer page; the wait expects exactly one more row than the baseline.
        Screens.waitFor("the reply", () -> ((BaseAdapter) Screens.field(presenter, "reaskAdapter")).getCount() == before + 1);
    }

    private static FAQDetailActivityV3 open(String questionId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQDetailActivityV3.class);
        // The string id is parsed so the extra is stored as an int, as in detailShowsQuestion.
        intent.putExtra("questionId", Integer.parseInt(questionId));
        final FAQDetailActivityV3 activity = Robolectric.buildActivity(FAQDetailActivityV3.class, intent).setup().get();
        final FAQDetailPresenter presenter = Screens.field(activity, "mViewModel");
        // Returning only after the adapter exists lets callers read rows at once.
        Screens.waitFor("follow-ups", () -> Screens.field(presenter, "reaskAdapter") != null);
        return activity;
    }

    @Test
    public void topPrivacyIgnoreAndSharesComeBackWhenTheQuestionIsOpenedAgain() throws Exception {
        JsonObject q = new JsonObject();
        q.addProperty("customerId", "10002");
        q.addProperty("createdBy", "10002");
        q.addProperty("nickName", "Bob");
        q.addProperty("questionContent", "Is retinol fine every night?");
        q.addProperty("questionCategoryId", "301");
        q.addProperty("expertId", "4001");
        q.addProperty("expertCategoryId", "301");
        q.addProperty("isAnonymous", 1);
        // add returns the stored record, whose id is used for the answer, the follow-up and every
        // open below.
        String id = Store.str(server.store().add("questions", q), "id");
        JsonObject answer = new JsonObject();
        answer.addProperty("questionId", id);
        answer.addProperty("customerId", "10003");
        answer.addProperty("answerUserId", "10003");
        answer.addProperty("nickName", "Dr. Carol");
        answer.addProperty("answerContent", "Start with two nights a week.");
        server.store().add("answers", answer);
        // A follow-up from asker 10002 gives the expert a row to ignore.
        server.followUp(id, "10002", 1, "And with vitamin C?");

        // the expert (a guest of the room) sets the answer as top, makes it private and ignores the follow-up
        Screens.logIn("13800000003", "carol123");
        FAQDetailActivityV3 first = open(id);
        FAQDetailPresenter presenter = Screens.field(first, "mViewModel");
        ScrollDetailBinding binding = Screens.field(presenter, "binding");
        View row = ((BaseAdapter) Screens.field(presenter, "reaskAdapter")).getView(0, null, binding.listView);
        // The ignore control shows on the follow-up before it is used.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_ignore_comment).getVisibility());
        row.findViewById(R.id.tv_ignore_comment).performClick();
        // Each click toggles a checkbox; the reopened page must show both ticked, so each click
        // must have reached the server.
        first.findViewById(R.id.ck_faq_top).performClick();
        first.findViewById(R.id.ck_faq_public).performClick();
        // A fixed idle lets the three requests finish, as nothing on this page can be waited on
        // for them.
        Screens.idle(1000);

        // A new activity, not the old one, so the ticks and the hidden ignore come from a fresh
        // load.
        FAQDetailActivityV3 again = open(id);
        assertTrue(((CheckBox) again.findViewById(R.id.ck_faq_top)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.ck_faq_public)).isChecked());
        presenter = Screens.field(again, "mViewModel");
        binding = Screens.field(presenter, "binding");
        row = ((BaseAdapter) Screens.field(presenter, "reaskAdapter")).getView(0, null, binding.listView);
        // After the ignore the control is no longer visible; GONE and INVISIBLE both pass.
        assertFalse(row.findViewById(R.id.tv_ignore_comment).getVisibility() == View.VISIBLE);

        // the asker shares it once: the count stays when the page is opened again
        Screens.logIn("13800000002", "bob12345");
        // after the expert's reply and a second follow-up, the reloaded thread reads oldest first
        server.followUp(id, "10003", 2, "Yes, in the morning.");
        server.followUp(id, "10002", 1, "And with niacinamide?");
        FAQDetailActivityV3 asker = open(id);
        presenter = Screens.field(asker, "mViewModel");
        binding = Screens.field(presenter, "binding");
        // Expected order by position: the first follow-up, the expert's reply, then the second
        // follow-up, oldest first.
        String[] thread = {"And with vitamin C?", "Yes, in the morning.", "And with niacinamide?"};
        for (int i = 0; i < thread.length; i++) {
            View entry = ((BaseAdapter) Screens.field(presenter, "reaskAdapter")).getView(i, null, binding.listView);
            assertTrue(Screens.texts(entry), Screens.texts(entry).contains(thread[i]));
        }
        // reportShare is private, so it is reached by reflection with setAccessible and called
        // with 2.
        java.lang.reflect.Method share = FAQDetailPresenter.class.getDeclaredMethod("reportShare", int.class);
        share.setAccessible(true);
        share.invoke(Screens.field(asker, "mViewModel"), 2);
        Screens.idle(1000);
        // The count reads (1) on a fresh open, so the single share was stored and counted once.
        assertEquals("(1)", ((TextView) open(id).findViewById(R.id.tv_share_num)).getText().toString());
    }
}
