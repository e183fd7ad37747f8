package com.torderio.cn.productzone.ui.activity.faqv3;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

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
import static org.junit.Assert.assertTrue;

/** J47: the question detail shows the question from the server. */
@RunWith(RobolectricTestRunner.class)
public class FaqDetailTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void detailShowsQuestion() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQDetailActivityV3.class);
        intent.putExtra("questionId", 7101);
        FAQDetailActivityV3 activity = Robolectric.buildActivity(FAQDetailActivityV3.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        Screens.waitFor("question", () -> Screens.texts(root).contains("How often should I exfoliate?"));
        // the asker's name stands beside the avatar, not under it
        View avatar = activity.findViewById(R.id.avatar_view);
        int[] a = new int[2], n = new int[2];
        avatar.getLocationInWindow(a);
        activity.findViewById(R.id.name_text).getLocationInWindow(n);
        assertTrue(n[0] >= a[0] + avatar.getWidth() && n[1] < a[1] + avatar.getHeight());
        // bob asked the expert and rated the answer, whose time shows as sent
        Screens.waitFor("rated", () -> Screens.texts(root).contains("已评价"));
        long answered = Store.num(server.store().where("answers", "questionId", "7101").get(0), "createdTime", 0);
        assertTrue(Screens.texts(root).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(answered))));
    }

    @Test
    public void expertSeesTheFollowUpAndRatingOffersFourFaces() throws Exception {
        Screens.logIn("13800000003", "carol123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQDetailActivityV3.class);
        intent.putExtra("questionId", 7101);
        FAQDetailActivityV3 activity = Robolectric.buildActivity(FAQDetailActivityV3.class, intent).setup().get();
        final FAQDetailPresenter presenter = Screens.field(activity, "mViewModel");
        Screens.waitFor("follow-ups", () -> Screens.field(presenter, "reaskAdapter") != null);
        ScrollDetailBinding binding = Screens.field(presenter, "binding");
        assertEquals(View.VISIBLE, binding.bottomContainer.getVisibility());
        BaseAdapter followUps = Screens.field(presenter, "reaskAdapter");
        View followUp = followUps.getView(0, null, binding.listView);
        String row = Screens.texts(followUp);
        assertTrue(row, row.contains("Bob") && row.contains("And with sensitive skin?"));
        // in the asker's bubble, the side the row shows
        assertTrue(Screens.texts(followUp.findViewById(R.id.ll_left)).contains("And with sensitive skin?"));

        presenter.showEvaluationDialog("7101", "301");
        Screens.waitFor("rating", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lin_excellent) != null);
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.lin_excellent).performClick();
        String faces = Screens.texts(rating.getWindow().getDecorView());
        assertTrue(faces, faces.contains("失望") && faces.contains("满意") && faces.contains("超赞"));
    }
}
