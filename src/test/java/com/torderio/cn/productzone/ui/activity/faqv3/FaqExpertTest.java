/*
 * Covers the expert's profile page and the page of reviews left for the expert. Both pages expose
 * a presenter through mViewModel, and the tests wait on presenter fields (expertDetail, rates, the
 * question container) and on window text before asserting. The first test then adds two ratings
 * and an answered question to the store and reopens the profile to check the header's rating share
 * and question count. The second clicks a named asker's avatar and expects that user's home page
 * to start.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.FaqAnswerMainLayoutBinding;
import com.torderio.cn.productzone.faq.ExpertDetailPresenter;
import com.torderio.cn.productzone.faq.FaqCommentPresenter;
import com.torderio.cn.productzone.model.faqv3.RatesBean;
import com.torderio.cn.productzone.ui.activity.UserHomeActivity;
import com.torderio.cn.productzone.ui.widget.AvatarView;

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

/** An expert's profile and the reviews left for the expert. */
@RunWith(RobolectricTestRunner.class)
public class FaqExpertTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void profileShowsExpertAndReviewsListRates() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        FAQAnswerMainActivity profile = openExpert();
        final ExpertDetailPresenter presenter = Screens.field(profile, "mViewModel");
        // expertDetail being set is the sign the profile loaded; the text check after it proves
        // the name was also drawn.
        Screens.waitFor("expert detail", () -> presenter.expertDetail != null);
        assertEquals("Dr. Carol", presenter.expertDetail.getExpert().getNickName());
        assertTrue(Screens.texts(profile.getWindow().getDecorView()).contains("Dr. Carol"));

        Intent reviews = new Intent(RuntimeEnvironment.getApplication(), FAQCommentActivityV3.class);
        reviews.putExtra("faq_expert_id_key", "4001");
        final FAQCommentActivityV3 comments = Robolectric.buildActivity(FAQCommentActivityV3.class, reviews).setup().get();
        FaqCommentPresenter commentPresenter = Screens.field(comments, "mViewModel");
        final List<RatesBean> rates = Screens.field(commentPresenter, "rates");
        // rates is captured once, so the wait sees rows only if the presenter fills this same
        // list.
        Screens.waitFor("reviews", () -> !rates.isEmpty());
        assertEquals("Clear and quick, thanks!", rates.get(0).getContent());
        // the rating buckets and the share of good ratings
        Screens.waitFor("praise", () -> Screens.texts(comments.getWindow().getDecorView()).contains("100%"));
        // a review row: the reviewer's name beside the avatar, the review under it
        int[] name = new int[2];
        int[] review = new int[2];
        Screens.findText(comments.getWindow().getDecorView(), "Bob").getLocationInWindow(name);
        Screens.findText(comments.getWindow().getDecorView(), "Clear and quick").getLocationInWindow(review);
        // name[0] > 0 keeps the name off the window's left edge, and name[1] < review[1] puts the
        // review below the name.
        assertTrue(name[0] > 0 && name[1] < review[1]);

        // rated 一般 and 失望 too, and one more question answered: her header counts them
        for (int type = 1; type <= 2; type++) {
            // rateType 1 and 2 add two weaker ratings; with the 100% shown before and a single
            // earlier good rating, 1 of 3 is good, which the header shows as 33%.
            JsonObject rate = new JsonObject();
            rate.addProperty("expertId", "4001");
            rate.addProperty("rateType", type);
            server.store().add("evaluations", rate);
        }
        JsonObject q = new JsonObject();
        q.addProperty("expertId", "4001");
        q.addProperty("questionContent", "Is sunscreen needed in winter?");
        JsonObject answer = new JsonObject();
        // The answer points at the new question's stored id, making a second answered question
        // beside 7101, so the header counts 2.
        answer.addProperty("questionId", Store.str(server.store().add("questions", q), "id"));
        server.store().add("answers", answer);
        // The profile is opened again so the counts come from a fresh load.
        FAQAnswerMainActivity again = openExpert();
        Screens.waitFor("counts", () -> Screens.texts(again.getWindow().getDecorView()).contains("好评率:33%"));
        assertTrue(Screens.texts(again.getWindow().getDecorView()).contains("问答数:2"));
    }

    @Test
    public void aNamedAskersAvatarOpensTheirHome() throws Exception {
        // Logged in as user 10001, neither the asker nor the expert.
        Screens.logIn("13800000001", "alice123");
        FAQAnswerMainActivity profile = openExpert();
        final FaqAnswerMainLayoutBinding binding = Screens.field(Screens.field(profile, "mViewModel"), "binding");
        Screens.waitFor("questions", () -> binding.questionContainer.getChildCount() > 0);
        // Bob asked 7101 under his name (isAnonymous 1): his avatar opens his home
        for (int i = 0; i < binding.questionContainer.getChildCount(); i++) {
            // Rows are matched by question text because the test does not fix their order in the
            // container.
            if (Screens.texts(binding.questionContainer.getChildAt(i)).contains("How often should I exfoliate?")) {
                // The click goes to the inner mImgAvatar view, reached by field name, rather than
                // to the AvatarView itself.
                AvatarView avatar = Screens.findView(binding.questionContainer.getChildAt(i), AvatarView.class);
                ((View) Screens.field(avatar, "mImgAvatar")).performClick();
            }
        }
        // friend_id must name 10002, the user who asked 7101 under a name.
        assertEquals("10002", Screens.started(UserHomeActivity.class).getStringExtra("friend_id"));
    }

    /** Opens expert 4001's page. */
    private static FAQAnswerMainActivity openExpert() {
        // The expert id 4001 travels in an extra named questionId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQAnswerMainActivity.class);
        intent.putExtra("questionId", "4001");
        return Robolectric.buildActivity(FAQAnswerMainActivity.class, intent).setup().get();
    }
}
