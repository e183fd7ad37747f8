/*
 * Opens the article library for catalog 202 with isFetchOtherCategory set, as a home tile does,
 * and checks the tabs built from the backend's categories. The activity's mViewModel holds the
 * catalog ids and names. Its ViewPager selects the opened catalog, and fragmentList holds the tab
 * fragments. The first tab's fragment has its own presenter with tag categories and articles,
 * which the test reads and then finds drawn in the fragment's view.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.article.ArticleListPresenter2;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleCategoryV2;
import com.torderio.cn.productzone.ui.fragment.ArticleCategoryFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The article library (ArticleCategoryActivity) as a home tile opens it: category tabs, tags and articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCategoryTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void showsTheCategoriesAndTheArticlesOfTheFirst() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleCategoryActivity.class);
        intent.putExtra("cateLogId", "202");
        intent.putExtra("isFetchOtherCategory", true);
        final ArticleCategoryActivity activity = Robolectric.buildActivity(ArticleCategoryActivity.class, intent)
                .setup().get();
        final ArticleListPresenter2 tabs = Screens.field(activity, "mViewModel");
        Screens.waitFor("category tabs", () -> tabs.catalogIds.size() == 3);
        // the catalogs beside the opened one, which is the selected tab
        assertEquals(Arrays.asList("Skin care basics", "Make-up", "Nutrition"), tabs.catalogNames);
        ViewPager pager = Screens.field(Screens.field(activity, "mBinding"), "viewPager");
        // By the names above, index 1 is "Make-up", the tab of the opened catalog 202.
        assertEquals(1, pager.getCurrentItem());

        List<Fragment> pages = Screens.field(activity, "fragmentList");
        final ArticleCategoryFragment first = (ArticleCategoryFragment) pages.get(0);
        // The fragment's presenter may not exist yet, so the wait checks it for null before
        // counting its articles. Two articles are expected.
        Screens.waitFor("first tab's articles", () -> Screens.field(first, "mViewModel") != null
                && ((ArticleListPresenter2) Screens.field(first, "mViewModel")).articles3.size() == 2);
        ArticleListPresenter2 tab = Screens.field(first, "mViewModel");
        List<String> tags = new ArrayList<>();
        // Tag names are read from the presenter's categories, in the order it holds them.
        for (ArticleCategoryV2.ChildrensBeanX tag : tab.categories) {
            tags.add(tag.getCatalogName());
        }
        assertEquals(Arrays.asList("Cleansing", "Moisturising"), tags);
        List<String> titles = new ArrayList<>();
        for (Article a : tab.articles3) {
            titles.add(a.getTitle());
        }
        assertEquals(Arrays.asList("Cleansing in three steps", "Choosing a moisturiser"), titles);
        // the rows draw their articles
        Screens.waitFor("article rows", () -> Screens.texts(first.getView()).contains("Cleansing in three steps"));
    }
}
