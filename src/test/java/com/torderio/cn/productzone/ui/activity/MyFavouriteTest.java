/*
 * Exercises MyFavouriteActivity, whose article, answer and video tabs are separate fragments read
 * back by field name. The first test favourites a question through FaqClient and opens the screen
 * through MinePresenter. It waits on each tab's list, and the video list only after the video
 * button is tapped. The second test seeds two article favourites, one for an article the server
 * lacks, and unlikes the one listed. The third turns the FAQ flag off and checks which pager page
 * the video button selects.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.FaqClient;
import com.torderio.cn.productzone.databinding.FavouriteBindingBase;
import com.torderio.cn.productzone.mine.MinePresenter;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.faq.PostAnswerFavoriteRequest;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.model.sportvideo.MyFavoriteSportVideo;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.viewmodel2.FavoriteArticleController;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My favourites: the favourite article, question and video each show in their tab. */
@RunWith(RobolectricTestRunner.class)
public class MyFavouriteTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Returns the list's size, or -1 while the field is still null, so a wait can check a tab
     * before it has loaded without throwing.
     */
    private static int size(Object tab, String list) throws Exception {
        List<?> items = Screens.field(tab, list);
        return items == null ? -1 : items.size();
    }

    @Test
    public void articleAnswerAndVideoFavouritesShow() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // The FAQ flag is turned on before the screen is built.
        PreferenceUtil2.saveBoolean("enable_faq", true);
        PostAnswerFavoriteRequest favourite = new PostAnswerFavoriteRequest();
        favourite.setQuestionId("7101");
        favourite.setFavorite(true);
        // Blocks on the first emission so that question 7101 is a favourite on the server before
        // the screen asks for it.
        FaqClient.getInstance().postAnswerFavorite(favourite).toBlocking().first();

        // the "my" tab's favourites entry
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // MinePresenter's favourites entry is driven from a bare host activity, and the intent it
        // starts is used to build the screen.
        new MinePresenter(host).openMyFavorites();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(MyFavouriteActivity.class.getName(), open.getComponent().getClassName());
        MyFavouriteActivity screen = Robolectric.buildActivity(MyFavouriteActivity.class, open).setup().get();
        final Object articleTab = Screens.field(screen, "myFavouriteArticleFragment");
        final Object answerTab = Screens.field(screen, "myFavouriteAnswerFragment");
        final Object videoTab = Screens.field(screen, "myFavouriteVideoFragment");
        Screens.waitFor("article and answer favourites", () -> size(articleTab, "mArticleList") == 1
                && size(answerTab, "mQuestionList") == 1);
        ((FavouriteBindingBase) Screens.field(screen, "mBinding")).btnVideo.performClick();
        Screens.waitFor("video favourites", () -> size(videoTab, "myFavoriteSportVideos") == 1);
        List<Article> articles = Screens.field(articleTab, "mArticleList");
        List<QuestionV2> questions = Screens.field(answerTab, "mQuestionList");
        List<MyFavoriteSportVideo> videos = Screens.field(videoTab, "myFavoriteSportVideos");
        // Expected: article 1001, question 7101 as favourited above, and video 8102.
        assertEquals("1001", articles.get(0).getId());
        assertEquals(7101, questions.get(0).getId());
        assertEquals("8102", videos.get(0).getVideoId());
    }

    @Test
    public void articleUnlikedBesideAGoneArticleStaysUnliked() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // alice's favourites: an article and one that the server no longer has
        for (String id : new String[] {"1001", "1999"}) {
            JsonObject favourite = new JsonObject();
            favourite.addProperty("customerId", "10001");
            favourite.addProperty("targetId", id);
            favourite.addProperty("TargetType", "Article");
            favourite.addProperty("articleType", "BGC");
            server.store().list("favorites").add(favourite);
        }
        MyFavouriteActivity screen = Robolectric.buildActivity(MyFavouriteActivity.class).setup().get();
        final Object articleTab = Screens.field(screen, "myFavouriteArticleFragment");
        Screens.waitFor("favourite article", () -> size(articleTab, "mArticleList") == 1);
        // Kept so that its favourite flag can be checked after it leaves the list.
        Article article = ((List<Article>) Screens.field(articleTab, "mArticleList")).get(0);
        ((FavoriteArticleController) Screens.field(articleTab, "mViewModel")).onFavoriteClick(0);
        Screens.waitFor("unliked", () -> server.store().where("favorites", "targetId", "1001").size() == 1);
        Screens.idle(300);
        // Once the unlike has reached the store, the row leaves the list and the kept article
        // reports not favourite, despite the missing 1999 beside it.
        assertEquals(0, size(articleTab, "mArticleList"));
        assertFalse(article.getFavorite());
    }

    @Test
    public void withoutAnswersTheVideoTabIsTheOneSelected() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // With FAQ off, the video button must select pager index 1 and its text must take the
        // selected colour.
        PreferenceUtil2.saveBoolean("enable_faq", false);
        MyFavouriteActivity screen = Robolectric.buildActivity(MyFavouriteActivity.class).setup().get();
        FavouriteBindingBase binding = Screens.field(screen, "mBinding");
        binding.btnVideo.performClick();
        assertEquals(1, binding.viewPager.getCurrentItem());
        assertEquals(screen.getResources().getColor(R.color.btn_switch_color_selected_my_fav), binding.btnVideo.getCurrentTextColor());
    }
}
