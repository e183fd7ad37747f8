/*
 * Caches a label's ordered article list for the signed-in customer. Writing saves each article,
 * then updates or queues a row holding the article id, the label id and a position; queued rows go
 * to DbManager in one batch. Reading selects the current customer's rows for a label in ascending
 * position and resolves each row to its article. Both read methods give null when no profile is
 * present.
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
 * Cache of articles listed under a topic label.
 */
public class TopicLabelCache extends ArticleBaseCache implements Serializable {

    /**
     * Label whose list this row belongs to; getCacheList filters on it.
     */
    private String labelID;

    /**
     * Position within that label's list; rows are read in ascending order of it.
     */
    private int displayIndex;

    /**
     * Positions run from minDisplayIndex upward in list order. Example: with minDisplayIndex 10
     * and three articles, they get 10, 11 and 12.
     */
    public static void createCache(List<Article> articles, String labelId, int minDisplayIndex) {
        List<TopicLabelCache> cacheList = new ArrayList<TopicLabelCache>();

        for (Article article : articles) {
            // A failed article save is only printed, and the loop still builds a cache row for
            // that article.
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
                TopicLabelCache cache = new TopicLabelCache();
                cache.setArticleID(article.getId());
                // Without a profile, customerID is left null on the row.
                if (MainApplication.getInstance().getProfile2() != null) {
                    cache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                }
                cache.setCreateDate(article.getCreatedDate());
                cache.setLabelID(labelId);
                // A repeated article is given the index of its first occurrence, because indexOf
                // returns the first match.
                cache.setDisplayIndex(articles.indexOf(article) + minDisplayIndex);
                // A row is matched on articleID and customerID, not on labelID. A match is updated
                // immediately with this label and index, while a new row is held for the batch.
                if (cache.exists()) {
                    cache.update();
                } else {
                    cacheList.add(cache);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // One batch write for the new rows only; rows that matched were already updated in the
        // loop.
        DbManager.getInstance().saveModels(cacheList);
    }

    /**
     * Returns null without a profile; otherwise a list in displayIndex order, which may be empty.
     */
    public static List<Article> getCacheArticleList(String labelId) {
        List<TopicLabelCache> caches = getCacheList(labelId);
        List<Article> articles = null;
        if (caches != null) {
            articles = new ArrayList<Article>();
            for (ArticleBaseCache articleCache : caches) {
                // Rows whose article can't be resolved are dropped from the result.
                if (articleCache.getArticle() != null) {
                    articles.add(articleCache.getArticle());
                }
            }
        }
        return articles;
    }


    public static List<TopicLabelCache> getCacheList(String labelId) {
        // The customer id is taken at call time, so a change of profile changes which rows are
        // returned.
        if (MainApplication.getInstance().getProfile2() != null) {

            return SQLite.select()
                    .from(TopicLabelCache.class)
                    .where(TopicLabelCache_Table.customerID
                            .eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .and(TopicLabelCache_Table.labelID.eq(labelId))
                    .orderBy(TopicLabelCache_Table.displayIndex, true)
                    .queryList();
        }
        // Callers get null, not an empty list, when there is no profile.
        return null;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public String getLabelID() {
        return labelID;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    public void setLabelID(String labelID) {
        this.labelID = labelID;
    }
}
