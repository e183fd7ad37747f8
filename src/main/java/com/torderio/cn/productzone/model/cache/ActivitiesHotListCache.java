/*
 * Caches the hot article list of one activity per customer in the DbFlow database and keeps the
 * list order through displayIndex. createCache saves or updates each Article, then writes a cache
 * row with the article id, current customer id, create date, selected and top flags, activity id
 * and position. Existing rows are updated, and new ones are saved as one batch. getCacheList
 * returns the current customer's rows for an activity sorted by displayIndex ascending, and
 * getCacheArticleList maps them to Articles.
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
 * ActivitiesHotListCache
 * activities下热门文章列表cache
 */
public class ActivitiesHotListCache extends ArticleBaseCache implements Serializable {
    private boolean cacheSelected;
    private boolean cacheTop;
    private String activityID;
    /**
     * Absolute position of the article in the hot list, used as the only sort key when reading
     * back.
     */
    private int displayIndex;

    /**
     * index offsets every position, so a batch passed with index 20 stores positions from 20
     * upward.
     */
    public static void createCache(List<Article> datas, String activityID, int index) {
        List<ActivitiesHotListCache> caches = new ArrayList<>();
        for (Article article : datas) {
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
                ActivitiesHotListCache cache = new ActivitiesHotListCache();
                cache.setArticleID(article.getId());
                // Without a profile the row is stored with a null customerID, which getCacheList
                // never selects because it filters on the current customer's id.
                if (MainApplication.getInstance().getProfile2() != null) {
                    cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                }
                cache.setCreateDate(article.getCreatedDate());
                cache.setCacheSelected(article.getSelected());
                cache.setCacheTop(article.getTop());
                // indexOf finds the first equal element, so a repeated article gets the position
                // of its first occurrence. For example, the third article with index 20 gets 2 +
                // 20 = 22.
                int atindex = datas.indexOf(article);
                cache.setDisplayIndex(atindex + index);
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
     * Returns null when no profile is set; rows whose getArticle is null are left out.
     */
    public static List<Article> getCacheArticleList(String activityID) {
        List<Article> articles = null;
        List<ActivitiesHotListCache> caches = getCacheList(activityID);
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

    public static List<ActivitiesHotListCache> getCacheList(String activityID) {
        List<ActivitiesHotListCache> caches = null;
        if (MainApplication.getInstance().getProfile2() != null) {
            caches = SQLite.select()
                    .from(ActivitiesHotListCache.class)
                    .where(ActivitiesHotListCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .and(ActivitiesHotListCache_Table.activityID.eq(activityID))
                    .orderBy(ActivitiesHotListCache_Table.displayIndex, true)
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


    public int getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }
}
