/*
 * Caches the ordered list of articles for an activity, per signed-in customer. createCache first
 * saves or updates each article, then builds a TopicCache row that points to it and carries its
 * position. Rows that already exist are updated at once, and new rows are gathered and written in
 * one DbManager batch. getCacheList reads the current customer's rows for an activity in ascending
 * displayIndex, and getCacheArticleList resolves each row to its article.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicCache extends ArticleBaseCache implements Serializable {

    /**
     * Activity whose list this row belongs to; getCacheList filters on it.
     */
    private String activityID;

    /**
     * Position in the activity's list; reads sort on it in ascending order.
     */
    private int displayIndex;

    /**
     * minDisplayIndex offsets the positions, so a later page can continue an earlier one. Example:
     * with minDisplayIndex 20, the third article in the list gets index 22.
     */
    public static void createCache(List<Article> articles, String activityId, int minDisplayIndex) {
        List<TopicCache> cacheList = new ArrayList<TopicCache>();
        for (Article article : articles) {
            // A failure while saving the article is only printed, and the cache row is still built
            // for it.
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

                TopicCache cache = new TopicCache();
                cache.setArticleID(article.getId());
                // With no profile, customerID stays null on the row.
                if (MainApplication.getInstance().getProfile2() != null) {
                    cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                }
                cache.setCreateDate(article.getCreatedDate());
                cache.setActivityID(activityId);
                // indexOf finds the first match, so an article that appears twice gets the index
                // of its first occurrence both times.
                cache.setDisplayIndex(articles.indexOf(article) + minDisplayIndex);
                // The adapter's exists compares articleID and customerID. A matching row is
                // updated now, taking the new activityID and displayIndex, while a new row waits
                // for the batch save after the loop.
                if (cache.exists()) {
                    cache.update();
                } else {
                    cacheList.add(cache);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DbManager.getInstance().saveModels(cacheList);
    }

    /**
     * Returns null when there is no profile; otherwise it returns a list, which may be empty, in
     * displayIndex order.
     */
    public static List<Article> getCacheArticleList(String activityId) {
        List<TopicCache> caches = getCacheList(activityId);
        List<Article> articles = null;
        if (caches != null) {
            articles = new ArrayList<Article>();
            for (ArticleBaseCache  articleCache : caches) {
                // Rows whose article lookup gives null are skipped, so the result can be shorter
                // than the cache list.
                if (articleCache.getArticle() != null) {
                    articles.add(articleCache.getArticle());
                }
            }
        }
        return articles;
    }


    public static List<TopicCache> getCacheList(String activityId) {
        // The customer id is read at query time, so rows saved for another customer are not
        // returned.
        if (MainApplication.getInstance().getProfile2 () != null) {

            return SQLite.select()
                    .from(TopicCache.class)
                    .where(TopicCache_Table.customerID
                            .eq(MainApplication.getInstance().getProfile2 ().getCustomerId()))
                    .and(TopicCache_Table.activityID.eq(activityId))
                    .orderBy(TopicCache_Table.displayIndex, true)
                    .queryList();
        }
        // Callers get null rather than an empty list when there is no profile, and must check for
        // it.
        return null;
    }

    public String getActivityID() {
        return activityID;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }
}
