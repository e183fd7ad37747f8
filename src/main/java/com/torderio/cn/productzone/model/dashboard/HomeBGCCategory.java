package com.torderio.cn.productzone.model.dashboard;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DbManager;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The type Home bgc category.
 */
@NBSInstrumented
public class HomeBGCCategory extends BaseModel implements Serializable {

    /**
     * The Catalog name.
     */
    private String catalogName;

    /**
     * The Catalog id.
     */
    private String catalogId;

    /**
     * The Articles json.
     */
    private String articlesJson;

    /**
     * The Articles.
     */
    private List<HomeBGCCategoryDetail> articles;

    /**
     * Create home bgc category cache.
     *
     * @param homeBGCCategories the home bgc categories
     */
    public static void createHomeBGCCategoryCache(final List<HomeBGCCategory> homeBGCCategories) {
        // Writes on a new thread and returns at once, so the cache is not ready when this method
        // returns. The list must be non-null because it is iterated on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (HomeBGCCategory.class) {
                // Clears the whole table first so that categories left out of the new list do not
                // linger. Until the loop ends, readers may see an empty or partial table.
                DbManager.getInstance().deleteAll(HomeBGCCategory.class);

                for (HomeBGCCategory homeBGCCategory : homeBGCCategories) {
                    // articles is stored as a JSON string in articlesJson, so that string is
                    // refreshed before each write.
                    homeBGCCategory.setArticlesJson(NBSGsonInstrumentation.toJson(new Gson(), homeBGCCategory.getArticles()));
                    // Each item has its own try, so one failed write is logged and the rest are
                    // still written.
                    try {
                        // exists() chooses update over save when the row is already present, such
                        // as a repeat within the same list.
                        if (homeBGCCategory.exists()) {
                            homeBGCCategory.update();
                        } else {
                            homeBGCCategory.save();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                }
            }
        }
        )
                .start();
    }

    /**
     * Get home bgc category cache list.
     *
     * @return the list
     */
    public static List<HomeBGCCategory> getHomeBGCCategoryCache() {
        List<HomeBGCCategory> result = new ArrayList<HomeBGCCategory>();
        // With no profile, the table is not read and an empty list is returned.
        if (null == MainApplication.getInstance().getProfile2()) {
            return result;
        }

        // Runs the query on the calling thread.
        List<HomeBGCCategory> homeBGCCategories =
                SQLite.select().from(HomeBGCCategory.class).queryList();
        if (null == homeBGCCategories || homeBGCCategories.isEmpty()) {
            return result;
        }

        for (HomeBGCCategory category : homeBGCCategories) {
            // A null articlesJson makes Gson return null, so articles can be null for a cached
            // row.
            category.setArticles((List<HomeBGCCategoryDetail>) NBSGsonInstrumentation.fromJson(new Gson(), category.getArticlesJson(), new TypeToken<List<HomeBGCCategoryDetail>>() {
            }.getType()));
            result.add(category);
        }

        return result;
    }

    /**
     * Gets articles.
     *
     * @return the articles
     */
    public List<HomeBGCCategoryDetail> getArticles() {
        return articles;
    }

    /**
     * Gets articles json.
     *
     * @return the articles json
     */
    public String getArticlesJson() {
        return articlesJson;
    }

    /**
     * Gets catalog id.
     *
     * @return the catalog id
     */
    public String getCatalogId() {
        return catalogId;
    }

    /**
     * Gets catalog name.
     *
     * @return the catalog name
     */
    public String getCatalogName() {
        return catalogName;
    }

    /**
     * Sets articles.
     *
     * @param articles the articles
     */
    public void setArticles(List<HomeBGCCategoryDetail> articles) {
        this.articles = articles;
    }

    /**
     * Sets articles json.
     *
     * @param articlesJson the articles json
     */
    public void setArticlesJson(String articlesJson) {
        this.articlesJson = articlesJson;
    }

    /**
     * Sets catalog id.
     *
     * @param catalogId the catalog id
     */
    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Sets catalog name.
     *
     * @param catalogName the catalog name
     */
    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
