package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.cache.TopicCache;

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

/** J21: the article list of a topic, and of a label. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    private static TopicActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), TopicActivity.class);
        return Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
    }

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
        intent.putExtra("group_topic_id", "601");
        intent.putExtra("group_topic_type", 3002);
        intent.putExtra("key_to_groupNav_txt", "Skin care");
        final TopicActivity activity = open(intent);
        final List<Article> shown = Screens.field(activity, "mArticleList");
        Screens.waitFor("topic articles", () -> shown.size() == 2);
        assertTrue(titles(shown).contains("Cleansing in three steps"));
        assertTrue(titles(shown).contains("Choosing a moisturiser"));
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("Skin care"));
        Screens.waitFor("topic cache", () -> TopicCache.getCacheArticleList("601") != null
                && TopicCache.getCacheArticleList("601").size() == 2);
    }

    @Test
    public void labelListsItsArticlesUnderTheTagName() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Tag tag = new Tag();
        tag.setTagId("L2");
        tag.setTagName("Quick looks");
        Intent intent = new Intent();
        intent.putExtra("group_topic_type", 3003);
        intent.putExtra("key_to_groupNav_tag", tag);
        final TopicActivity activity = open(intent);
        final List<Article> shown = Screens.field(activity, "mArticleList");
        Screens.waitFor("label articles", () -> shown.size() == 2);
        assertTrue(titles(shown).contains("Choosing a moisturiser"));
        assertTrue(titles(shown).contains("Five-minute make-up"));
        assertEquals("Quick looks", activity.title);
    }
}
