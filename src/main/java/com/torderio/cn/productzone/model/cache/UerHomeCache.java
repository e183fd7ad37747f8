/*
 * Keeps a user's profile-page article list in the local DBFlow database, scoped to the signed-in
 * customer. createCache writes on a background thread: it upserts each article, then builds a link
 * row holding the article ID, the customer ID from MainApplication's getProfile2, the article's
 * creation date and the viewed user's ID. getCacheList reads the link rows for the current
 * customer and a given user, newest createDate first. getCacheArticleList turns those rows into
 * articles through getArticle, which is inherited from ArticleBaseCache. Reads and writes both
 * take the customer from the same profile, so rows written under one customer are not returned
 * while another is signed in.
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
 *
 * 个人资料页面缓存数据
 */
public class UerHomeCache extends ArticleBaseCache implements Serializable {

    /**
     * Which user's list this row belongs to. It is not part of the table key, which the adapter
     * builds from articleID and customerID only. The same article cached for two users under one
     * customer therefore shares one row, and the later write sets userID.
     */
    private String userID;


    /**
     * 创建缓存
     * @param articleList
     * @param userId
     */
    public static void createCache(final List<Article> articleList, final String userId){
        // The writes run on a new thread, so createCache returns before any row is stored. A
        // getCacheList call made right after it may not see the new rows yet.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<UerHomeCache> uerHomeCacheList = new ArrayList<>();
                for (Article article : articleList){
                    try {
                        // Each article is stored first, updated if it already exists and saved
                        // otherwise. An exception is only printed, so the loop still tries that
                        // article's link row and then moves on to the rest.
                        if(article.exists()){
                            article.update();
                        }else{
                            article.save();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    try{
                        UerHomeCache uerHomeCache = new UerHomeCache();
                        uerHomeCache.setArticleID(article.getId());
                        // With no profile, customerID stays null. A later read filters on a real
                        // customer ID with an SQL equality test, which never matches NULL, so that
                        // row is not returned.
                        if(MainApplication.getInstance().getProfile2() != null){
                            uerHomeCache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                        }
                        uerHomeCache.setCreateDate(article.getCreatedDate());
                        uerHomeCache.setUserID(userId);

                        // Rows already present (same articleID and customerID) are updated at
                        // once. New rows are collected and inserted together after the loop.
                        if(uerHomeCache.exists()){
                            uerHomeCache.update();
                        }else{
                            uerHomeCacheList.add(uerHomeCache);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Runs once per call, even when the list is empty because every row already
                // existed.
                DbManager.getInstance().saveModels(uerHomeCacheList);
            }
        }).start();
    }

    /**
     * 获取缓存中，用户文章列表
     * @param userId
     * @return
     */
    public static List<Article> getCacheArticleList(String userId) {
        List<Article> articleList = null;

        // The result is null when there is no profile, because getCacheList then returns null. If
        // the profile exists but has no rows, the result is an empty list.
        List<UerHomeCache> cacheList = getCacheList(userId);
        if(cacheList != null){
            articleList = new ArrayList<>();
            for (ArticleBaseCache articleBaseCache : cacheList){
                // Rows whose getArticle returns null are skipped, so the result can be shorter
                // than cacheList.
                if(articleBaseCache.getArticle() != null){
                    articleList.add(articleBaseCache.getArticle());
                }
            }
        }
        return articleList;
    }

    /**
     * 获取缓存列表
     * @param userId
     * @return
     */
    public static List<UerHomeCache> getCacheList(String userId) {

        // The false argument sorts newest first. createDate is a TEXT column, so the order is that
        // of string comparison.
        if(MainApplication.getInstance().getProfile2() != null){
            return SQLite.select()
                    .from(UerHomeCache.class)
                    .where(UerHomeCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId()))
                    .and(UerHomeCache_Table.userID.eq(userId))
                    .orderBy(UerHomeCache_Table.createDate,false)
                    .queryList();
        }
        return null;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
