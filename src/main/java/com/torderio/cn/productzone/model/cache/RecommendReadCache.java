/*
 * Caches recommended articles per customer. Each cache row links an article id to the signed-in
 * customer's id and records the article's position in the list it came from. createCache stores
 * the articles and their rows on a background thread. getCacheList reads the current customer's
 * rows in position order, and getCacheArticleList turns them back into Article objects through
 * getArticle, which loads each article once and keeps it on the row.
 */
package com.torderio.cn.productzone.model.cache;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Article_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendReadCache extends BaseModel {

    private String articleID;
    private String customerID;

    private String createDate;
    private int displayIndex;

    /**
     * Set from, and restored to, only articles whose type is 9.
     */
    private int articleCount;

    Article article;
    /**
     * Returns at once because the work runs on a new thread with no completion signal, so a caller
     * reading the cache right afterwards may not see these rows.
     */
    public static void createCache(final List<Article> articleList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<RecommendReadCache> cacheList = new ArrayList<>();
                for (Article article : articleList) {

                    try {

                        // If storing the article throws, its cache row is skipped.
                        if (article.exists()) {
                            article.update();
                        } else {
                            article.save();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    try {
                        RecommendReadCache articleCache = new RecommendReadCache();
                        articleCache.setArticleID(article.getId());
                        // With no profile the customer id stays null, and getCacheList never
                        // returns such rows because it filters on the current customer's id.
                        if(MainApplication.getInstance().getProfile2() != null) {
                            articleCache.setCustomerID(MainApplication.getInstance().getProfile2().getCustomerId());
                        }
                        articleCache.setCreateDate(article.getCreatedDate());
                        // indexOf returns the first matching position, so the same Article object
                        // listed at positions 0 and 2 gets index 0 both times.
                        articleCache.setDisplayIndex(articleList.indexOf(article));

                        if(9 == article.getType()){
                            articleCache.setArticleCount(article.getArticleCount());
                        }

                        // Existing rows are updated right away, while new rows are gathered and
                        // saved together once the loop ends.
                        if (articleCache.exists()) {
                            articleCache.update();
                        } else {
                            cacheList.add(articleCache);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                DbManager.getInstance().saveModels(cacheList);
            }
        }).start();
    }
    public static List<RecommendReadCache> getCacheList() {

        List<RecommendReadCache> articleCacheList = null;
        // Without a profile this returns null, not an empty list. Otherwise the current customer's
        // rows come back sorted by displayIndex, ascending.
        if(MainApplication.getInstance().getProfile2() != null) {
            articleCacheList = SQLite.select().from(RecommendReadCache.class).where(RecommendReadCache_Table.customerID.eq(MainApplication.getInstance().getProfile2().getCustomerId())).orderBy(RecommendReadCache_Table.displayIndex, true).queryList();
        }

        return articleCacheList;
    }
    public static List<Article> getCacheArticleList() {

        List<RecommendReadCache> articleCacheList = getCacheList();
        List<Article> articleList = null;
        // A null row list passes through as null. Rows whose article cannot be found are left out,
        // so the result can be shorter than the row list.
        if(articleCacheList != null){
            articleList = new ArrayList<Article>();
            for(RecommendReadCache recommendReadCache : articleCacheList){
                Article article = recommendReadCache.getArticle();
                if(article != null) {

                    // For type-9 articles, the article count stored on the row is copied back onto
                    // the article.
                    if(9 == article.getType()) {
                        article.setArticleCount(recommendReadCache.getArticleCount());

                    }
                    articleList.add(article);
                }
            }
        }

        return articleList;
    }

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    public void setArticleCount(int articleCount) {
        this.articleCount = articleCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public Article getArticle() {
        // The loaded article is kept in the field, so later calls skip the query. If no article
        // matches, the field stays null and each call queries again.
        if(article == null){
            article = SQLite.select().from(Article.class).where(Article_Table.id.eq(articleID)).querySingle();
        }
        return article;
    }

}
