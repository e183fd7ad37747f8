/*
 * Keeps a local list of articles per activity and per customer in the DbFlow database. createCache
 * first writes each Article itself (update if present, else save), then builds a cache row with
 * the article id, the signed-in customer id, the create date, the selected and top flags and the
 * activity id. Rows already present are updated, and new ones are gathered and saved together at
 * the end. getCacheList reads the current customer's rows for one activity, and
 * getCacheArticleList turns them into Article objects.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * ActivitiesAllListCache
 * activities的最新列表
 */
public class ActivitiesAllListCache extends ArticleBaseCache implements Serializable {

    private boolean cacheSelected;
    private boolean cacheTop;
    private String activityID;

    /**
     * The row key is articleID plus customerID, so an article already cached under another
     * activity for the same customer has its row updated to this activityID. Each try block
     * swallows its own failure, so a bad article is printed and skipped without stopping the loop.
     */
    public static void createCache(List<Article> articles, String activityID) {
        List<ActivitiesAllListCache> caches = new ArrayList<>();
        for (Article article : articles) {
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
                ActivitiesAllListCache cache = new ActivitiesAllListCache();
                cache.setArticleID(article.getId());
                // Without a profile the customerID stays null, and getCacheList, which filters on
                // the current customer, will not find the row.
                if (MainApplication.getInstance().getProfile2() != null) {
                    cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                }
                cache.setCreateDate(article.getCreatedDate());
                cache.setCacheSelected(article.getSelected());
                cache.setCacheTop(article.getTop());
                cache.setActivityID(activityID);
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


    /**
     * Returns null when there is no profile, and skips cache rows whose getArticle is null.
     */
    public static List<Article> getCacheArticleList(String activityID) {
        List<Article> articles = null;
        List<ActivitiesAllListCache> caches = getCacheList(activityID);
        if (caches != null) {
            articles = new ArrayList<>();
            for (ArticleBaseCache cache : caches) {
                if (cache.getArticle() != null) {
                    articles.add(cache.getArticle());
                }
            }
        }
        return articles;
    }

    public static List<ActivitiesAllListCache> getCacheList(String activityID) {
        List<ActivitiesAllListCache> caches = null;
        if (MainApplication.getInstance().getProfile2() != null) {
            // The second argument of orderBy means ascending. Top rows (1) come first, then
            // unselected before selected, then createDate descending, compared as text because it
            // is stored as TEXT.
            caches = SQLite.select()
                    .from(ActivitiesAllListCache.class)
                    .where(ActivitiesAllListCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .and(ActivitiesAllListCache_Table.activityID.eq(activityID))
                    .orderBy(ActivitiesAllListCache_Table.cacheTop, false)
                    .orderBy(ActivitiesAllListCache_Table.cacheSelected, true)
                    .orderBy(ActivitiesAllListCache_Table.createDate, false)
                    .queryList();
        }
        return caches;
    }

    public boolean getCacheSelected() {
        return cacheSelected;
    }

    public void setCacheSelected(boolean cacheSelected) {
        this.cacheSelected = cacheSelected;
    }

    public boolean getCacheTop() {
        return cacheTop;
    }

    public void setCacheTop(boolean cacheTop) {
        this.cacheTop = cacheTop;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }
}
