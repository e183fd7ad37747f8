/*
 * Opens the my-posts screen as a logged-in user and checks what it lists and what it writes to the
 * local post cache. The activity loads in the background, so the test holds the list the activity
 * fills and waits on its size before asserting. It then waits separately for the cache, because
 * that write can land after the list is shown.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.cache.ArticleBaseCache;
import com.torderio.cn.productzone.model.cache.MyPostCache;
import com.torderio.cn.productzone.model.cache.MyPostCache_Table;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** My posts (My tab, MinePresenter.openMyDynamics): the user's own posts, kept in MyPostCache. */
@RunWith(RobolectricTestRunner.class)
public class MyPostTest {

    /**
     * One backend serves every test in the class; the rule starts it before the first test runs.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void listsOwnPostsAndCachesThem() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyPostActivity.class);
        MyPostActivity activity = Robolectric.buildActivity(MyPostActivity.class, intent).setup().get();
        // The list is read once and kept, so the wait below only succeeds if the activity fills
        // this same list object rather than replacing the field.
        final List<Article> posts = Screens.field(activity, "mDatas");
        Screens.waitFor("my posts", () -> posts.size() == 1);
        assertEquals("1101", posts.get(0).getId());
        assertEquals("5 km before breakfast, then SPF!", posts.get(0).getTextContent());
        Screens.waitFor("cache", () -> {
            // Selects cached posts whose customerID is 10002, ordered by createDate; a null result
            // counts as not cached yet, so the wait keeps polling.
            List<Article> cached = ArticleBaseCache.getCacheArticleList(MyPostCache.class,
                    MyPostCache_Table.customerID.eq("10002"), MyPostCache_Table.createDate);
            return cached != null && cached.size() == 1;
        });
    }
}
