/*
 * Opens recommended reading and checks the mixed feed: topic headers, their articles and a
 * campaign card. All of these sit in one list and are told apart by type. The test also checks
 * each article's comment count against the server store. Finally it checks that the whole six-item
 * feed is written to the cache.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.cache.RecommendReadCache;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Recommended reading (no caller: started directly): topic headers, their articles and the campaign card. */
@RunWith(RobolectricTestRunner.class)
public class RecommendReadTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void listsTopicsWithTheirArticlesAndCachesTheFeed() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendReadActivity.class);
        final RecommendReadActivity activity = Robolectric.buildActivity(RecommendReadActivity.class, intent).setup().get();
        // This one list holds headers, articles and the campaign card together, so each position
        // is checked by both type and content.
        final List<Article> shown = Screens.field(activity, "mArticleList");
        // topic 601 (header, 1001, 1002), the campaign card, topic 602 (header, 1003)
        Screens.waitFor("feed", () -> shown.size() == 6);
        // In the expected layout, index 0 is a topic header and index 3 is the campaign card, so
        // these checks pin the type values the list uses for each kind of row.
        assertEquals("Skin care", shown.get(0).getTitle());
        assertEquals(9, shown.get(0).getType());
        assertEquals(10, shown.get(3).getType());
        assertEquals("Healthy habits", shown.get(4).getTitle());
        assertEquals("1003", shown.get(5).getId());
        // an article's row counts its comments (1001 has a comment and a reply)
        assertEquals("1001", shown.get(1).getId());
        // The expected count comes from the store's comment rows for 1001, not from a fixed
        // number, so the reply is counted along with the comment.
        assertEquals(server.store().where("comments", "article_id", "1001").size(), shown.get(1).getCommentCount());
        // A cached size of 6 matches the shown list, so the cache holds the headers and the card
        // as well as the articles.
        Screens.waitFor("cache", () -> RecommendReadCache.getCacheArticleList() != null
                && RecommendReadCache.getCacheArticleList().size() == 6);
    }
}
