/*
 * Drives TopicActivity under Robolectric and checks which articles it lists for a topic and for a
 * label. Each test logs in first. Some tests build the intent directly; the others let a banner
 * handler (AdsClickHandler or DashBoardUtils.onBannerClick) start the activity and reuse the
 * intent Robolectric recorded. open() then runs that intent. The shown list is read from the
 * activity's private mArticleList by reflection and polled with Screens.waitFor, because loading
 * finishes after setup returns. titles() turns articles into titles so that assertions check
 * membership rather than order.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.article.ArticleListPresenter3;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.dashboard.AdsBean;
import com.torderio.cn.productzone.model.cache.TopicCache;
import com.torderio.cn.productzone.model.dashboard.SectionAD;
import com.torderio.cn.productzone.ui.util.DashBoardUtils;
import com.torderio.cn.productzone.util.AdsClickHandler;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article list of a topic, and of a label (opened from a banner). */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    /**
     * One backend serves every test in the class, because a class rule wraps the whole class run.
     * Data a test adds to its store is therefore seen by tests that run after it.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    private static TopicActivity open(Intent intent) {
        // setClass replaces whatever component the intent carried and keeps its extras. A bare
        // intent and one recorded from a banner click are both opened as TopicActivity.
        intent.setClass(RuntimeEnvironment.getApplication(), TopicActivity.class);
        // setup() drives the activity through create, start and resume, so its first load has been
        // asked for by the time this returns.
        return Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
    }

    /**
     * The titles keep list order, but the tests only call contains on them or count distinct
     * titles.
     */
    private static List<String> titles(List<Article> articles) {
        List<String> out = new ArrayList<>();
        for (Article a : articles) {
            out.add(a.getTitle());
        }
        return out;
    }

    @Test
    public void topicListsItsArticlesAndCachesThem() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent();
        // The three extras are what the activity is given for a topic. The navigation text "Skin
        // care" is the one expected on screen at the assertion further down.
        intent.putExtra("group_topic_id", "601");
        intent.putExtra("group_topic_type", 3002);
        intent.putExtra("key_to_groupNav_txt", "Skin care");
        final TopicActivity activity = open(intent);
        // The lambda below polls this same list object, so it sees articles added to it after the
        // load.
        final List<Article> shown = Screens.field(activity, "mArticleList");
        Screens.waitFor("topic articles", () -> shown.size() == 2);
        assertTrue(titles(shown).contains("Cleansing in three steps"));
        assertTrue(titles(shown).contains("Choosing a moisturiser"));
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("Skin care"));
        // The cache is polled separately from the display. The null check comes first because
        // getCacheArticleList can return null before anything is cached for id 601.
        Screens.waitFor("topic cache", () -> TopicCache.getCacheArticleList("601") != null
                && TopicCache.getCacheArticleList("601").size() == 2);
    }

    @Test
    public void labelBannerListsItsArticlesUnderTheTagName() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        AdsBean banner = new AdsBean();
        banner.setTargetType("Label");
        banner.setTargetId("L2");
        banner.setTitle("Quick looks");
        // A throwaway plain Activity hosts the click handler. A Label banner makes it start an
        // activity, whose intent the next line takes from the application shadow.
        new AdsClickHandler(Robolectric.buildActivity(Activity.class).setup().get()).handleAd(banner);
        // getNextStartedActivity hands back the oldest recorded start and removes it from the
        // queue.
        final TopicActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        final List<Article> shown = Screens.field(activity, "mArticleList");
        Screens.waitFor("label articles", () -> shown.size() == 2);
        assertTrue(titles(shown).contains("Choosing a moisturiser"));
        assertTrue(titles(shown).contains("Five-minute make-up"));
        // The activity's title must equal the banner's title, not a name loaded for label L2.
        assertEquals("Quick looks", activity.title);
    }

    @Test
    public void groupHomeLabelBannerListsItsArticlesUnderTheTagName() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // The group-home banner is filled through Gson with the same three fields as the AdsBean
        // in the previous test, so both banner paths get equal input.
        SectionAD banner = new Gson().fromJson(
                "{\"targetType\": \"Label\", \"targetId\": \"L2\", \"title\": \"Quick looks\"}", SectionAD.class);
        DashBoardUtils.onBannerClick(Robolectric.buildActivity(Activity.class).setup().get(), banner);
        final TopicActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        final List<Article> shown = Screens.field(activity, "mArticleList");
        Screens.waitFor("label articles", () -> shown.size() == 2);
        assertTrue(titles(shown).contains("Five-minute make-up"));
        assertEquals("Quick looks", activity.title);
    }

    @Test
    public void labelListPagesOnWithoutRepeats() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // Twelve articles under label L9 fill one page of 10 with 2 left over for the second page.
        for (int k = 0; k < 12; k++) {
            JsonObject article = new JsonObject();
            article.addProperty("title", "Tip " + k);
            JsonArray labels = new JsonArray();
            labels.add("L9");
            article.add("labelIds", labels);
            article.addProperty("type", 1);
            article.addProperty("createdBy", "10003");
            // createdTime falls by one second per k. Tip 0 is at now − 1,000,000 ms and Tip 11 at
            // now − 1,011,000 ms, so no two articles share a time and a page boundary set by the
            // oldest article's time falls between two of them.
            article.addProperty("createdTime", System.currentTimeMillis() - 1000000 - k * 1000);
            server.store().add("articles", article);
        }
        AdsBean banner = new AdsBean();
        banner.setTargetType("Label");
        banner.setTargetId("L9");
        banner.setTitle("Tips");
        new AdsClickHandler(Robolectric.buildActivity(Activity.class).setup().get()).handleAd(banner);
        final TopicActivity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        final List<Article> shown = Screens.field(activity, "mArticleList");
        Screens.waitFor("first page", () -> shown.size() == 10);
        // the list's load-more asks for the page after the first one's oldest article
        ((ArticleListPresenter3) Screens.field(activity, "mViewModel")).loadArticlesByLabel(false, "L9");
        // 10 from the first page plus the 2 remaining gives 12.
        Screens.waitFor("second page", () -> shown.size() == 12);
        // The set has 12 entries only if no title appears twice, so no article of the first page
        // came back on the second.
        assertEquals(12, new java.util.HashSet<>(titles(shown)).size());
    }
}
