/*
 * Keeps a local, per-customer list of favourite articles in SQLite through DBFlow. Each row is
 * keyed by article ID plus customer ID and holds a display index. createCache saves each Article
 * first, then creates or updates the cache row for the current customer. New rows are collected
 * into one batch saveModels call. getCacheList reads the current customer's rows in ascending
 * displayIndex order, and getCacheArticleList maps them back to Articles. Each static method reads
 * the customer from MainApplication's profile at the moment it runs.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavouriteArticleListCache extends ArticleBaseCache implements Serializable {
    /**
     * Position taken from Article.getCacheDisplayIndex(); getCacheList sorts ascending on it.
     */
    private int displayIndex;

    /**
     * Each Article is stored before its cache row, so the row's articleID can be looked up later.
     * A failure in either step is printed and the loop moves on.
     */
    public static void createCache(List<Article> collections){
        List<FavouriteArticleListCache> caches = new ArrayList<>();
        for(Article item : collections){
            try{
                if(item.exists())
                    item.update();
                else
                    item.save();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                FavouriteArticleListCache savedItem = new FavouriteArticleListCache();
                savedItem.setArticleID(item.getId());
                // Without a profile the row keeps a null customerID, which the customer filter in
                // getCacheList does not match.
                if(MainApplication.getInstance().getProfile2() != null)
                    savedItem.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                savedItem.setCreateDate(item.getCreatedDate());
                savedItem.setDisplayIndex(item.getCacheDisplayIndex());

                // exists tests the (articleID, customerID) pair. Example: given 4 articles, 2
                // already cached, 2 are updated here and saveModels receives 2 new rows.
                if(savedItem.exists())
                    savedItem.update();
                else
                    caches.add(savedItem);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Called even when the list is empty.
        DbManager.getInstance().saveModels(caches);
    }

    /**
     * Deletes only the current customer's cache row for this article; the Article record stays.
     */
    public static void deleteItem(String articleID){
        SQLCondition[] conditions = new SQLCondition[]{
                FavouriteArticleListCache_Table.articleID.eq(articleID),
                FavouriteArticleListCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId())
        };
        DbManager.getInstance().deleteWhere(FavouriteArticleListCache.class, conditions);
    }

    /**
     * Returns null when there is no profile. Rows whose Article resolves to null are left out, and
     * the rest keep their displayIndex order.
     */
    public static List<Article> getCacheArticleList(){
        List<FavouriteArticleListCache> cacheList = getCacheList();
        List<Article> list = null;
        if(cacheList != null){
            list = new ArrayList<>();
            for (ArticleBaseCache item: cacheList) {
                if(item.getArticle() != null)
                    list.add(item.getArticle());
            }
        }

        return list;
    }

    /**
     * Returns null rather than an empty list when no profile is present. orderBy with true sorts
     * ascending.
     */
    public static List<FavouriteArticleListCache> getCacheList(){
        List<FavouriteArticleListCache> caches = null;
        if(MainApplication.getInstance().getProfile2() != null)
            caches = SQLite.select().from(FavouriteArticleListCache.class)
                    .where(FavouriteArticleListCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .orderBy(FavouriteArticleListCache_Table.displayIndex, true)
                    .queryList();
        return caches;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }
}
