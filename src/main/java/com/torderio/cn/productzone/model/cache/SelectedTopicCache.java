/*
 * Caches an ordered list of articles per customer and activity. createCache stores each Article
 * and then a cache row recording its position and flags, and getCacheList and getCacheArticleList
 * read the rows back in display order. The current customer comes from MainApplication's profile
 * at both write and read time, so rows written without a profile carry no customer id and are not
 * returned by the read methods.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectedTopicCache extends ArticleBaseCache implements Serializable {

    /**
     * Copy of the article's selected flag at the time the row was cached.
     */
    private boolean cacheSelected;

    /**
     * Copy of the article's top flag at the time the row was cached.
     */
    private boolean cacheTop;
    private String activityID;

    /**
     * Sort key for getCacheList, offset by the startIndex passed to createCache.
     */
    private int displayIndex;

    public SelectedTopicCache() {

    }


    public static void createCache(List<Article> articles, String activityID, int startIndex) {
        List<SelectedTopicCache> caches = new ArrayList<>();

        Iterator<Article> iterator = articles.iterator();

        while (iterator.hasNext()) {
            Article article = iterator.next();
            try {
                // The Article itself is persisted first. If that fails, the error is printed and
                // the cache row is still built.
                if (article.exists()) {
                    article.update();
                } else {
                    article.save();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                SelectedTopicCache cache = new SelectedTopicCache();
                cache.setArticleID(article.getId());

                if (MainApplication.getInstance().getProfile2() != null) {
                    cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                }

                cache.setCreateDate(article.getCreatedDate());
                cache.setCacheSelected(article.getSelected());
                cache.setCacheTop(article.getTop());
                cache.setActivityID(activityID);
                // indexOf scans the list and returns the first equal element. With startIndex 20,
                // the third article gets 22, while a repeated article reuses the index of its
                // first occurrence.
                cache.setDisplayIndex(articles.indexOf(article) + startIndex);


                // Existing rows are updated one at a time. New rows are collected and saved in a
                // single saveModels call after the loop.
                if (cache.exists()) {
                    cache.update();
                } else {
                    caches.add(cache);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DbManager.getInstance().saveModels(caches);
    }

    public static List<Article> getCacheArticleList(String activityID) {

        List<SelectedTopicCache> caches = SelectedTopicCache.getCacheList(activityID);
        List<Article> articles = null;

        // The list is null only when no profile is loaded. Articles whose cached lookup returns
        // null are skipped.
        if (caches != null) {
            articles = new ArrayList<Article>();
            for (ArticleBaseCache cache : caches) {
                if (cache.getArticle() != null) {
                    articles.add(cache.getArticle());
                }
            }
        }

        return articles;
    }

    public static List<SelectedTopicCache> getCacheList(String activityID) {
        if (MainApplication.getInstance().getProfile2() != null) {
            // Passing true to orderBy sorts the rows by displayIndex in ascending order.
            return SQLite.select().from(SelectedTopicCache.class).
                    where(SelectedTopicCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .and(SelectedTopicCache_Table.activityID.eq(activityID)).orderBy(SelectedTopicCache_Table.displayIndex, true).queryList();
        }
        return null;
    }

    public String getActivityID() {
        return activityID;
    }

    public boolean getCacheSelected() {
        return cacheSelected;
    }

    public boolean getCacheTop() {
        return cacheTop;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setCacheSelected(boolean cacheSelected) {
        this.cacheSelected = cacheSelected;
    }

    public void setCacheTop(boolean cacheTop) {
        this.cacheTop = cacheTop;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }
}
