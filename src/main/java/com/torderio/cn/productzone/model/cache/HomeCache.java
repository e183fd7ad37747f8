/*
 * Records which articles appear on the home screen for the current customer, and in what order,
 * with one row per article holding its ID, the customer ID, the creation date and a display index.
 * createCache saves the articles and their index rows on a background thread. getCacheList reads
 * the rows back sorted by displayIndex, and getCacheArticleList turns them into a map keyed by
 * article ID. getHomeRecommend reads the customer's HomeRecommendReadingV3 rows. Both list readers
 * return null when no profile is loaded.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingV3;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingV3_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeCache extends ArticleBaseCache implements Serializable {
    private int displayIndex;

    public int getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    /**
     * Returns as soon as the thread starts, so a caller that reads getCacheList immediately
     * afterwards may not see these rows yet. The thread iterates articleList, so the caller must
     * not change that list meanwhile.
     */
    public static void createCache(final List<Article> articleList) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List list = new ArrayList<>();
                for (Article article : articleList) {
                    // Each article is updated or inserted on its own. If this throws, the
                    // exception is printed and the loop still builds the cache row for that
                    // article.
                    try {
                        if (article.exists()) {
                            article.update();
                        } else {
                            article.save();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        HomeCache cache = new HomeCache();
                        cache.setArticleID(article.getId());
                        // When no profile is loaded, customerID is simply not set on the new row.
                        if (MainApplication.getInstance().getProfile2() != null) {
                            cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                        }
                        cache.setCreateDate(article.getCreatedDate());
                        cache.setDisplayIndex(article.getCacheDisplayIndex());
                        // Rows that already exist are updated at once. New rows are collected and
                        // inserted together after the loop through saveModels.
                        if (cache.exists()) {
                            cache.update();
                        } else {
                            list.add(cache);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs even when list is empty, for example when every row already existed.
                DbManager.getInstance().saveModels(list);
            }
        });
        thread.start();
    }

    /**
     * The map is keyed by article ID, so if two rows share an ID the later one wins. HashMap
     * iteration does not follow displayIndex. When no profile is loaded, an empty map is returned
     * rather than null.
     */
    public static HashMap<String, Article> getCacheArticleList() {
        HashMap<String, Article> articleList = new HashMap<>();
        List<HomeCache> homeCacheList = getCacheList();
        if (homeCacheList != null) {
            for (ArticleBaseCache cache : homeCacheList) {
                if (cache.getArticle() != null) {
                    articleList.put(cache.getArticle().getId(), cache.getArticle());
                }
            }
        }
        return articleList;
    }

    public static List<HomeCache> getCacheList() {
        if (MainApplication.getInstance().getProfile2() != null) {
            // Passing true sorts ascending, so a row with displayIndex 0 comes before one with 1.
            return SQLite.select().from(HomeCache.class).where(HomeCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .orderBy(HomeCache_Table.displayIndex, true)
                    .queryList();
        } else {
            return null;
        }

    }

    /**
     * Unlike getCacheList, this applies no ordering to the rows.
     */
    public static List<HomeRecommendReadingV3> getHomeRecommend() {
        if (MainApplication.getInstance().getProfile2() != null) {
            return SQLite.select().from(HomeRecommendReadingV3.class).where(HomeRecommendReadingV3_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .queryList();
        } else {
            return null;
        }

    }
}
