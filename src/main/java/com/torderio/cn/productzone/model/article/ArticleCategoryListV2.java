/*
 * Flat catalog entry: an id, a display name and the ids of its articles. It has no child catalogs
 * and no setters.
 */
package com.torderio.cn.productzone.model.article;

import java.util.List;

public class ArticleCategoryListV2 {
    private String catalogId;
    private String catalogName;
    private List<String> articleIds;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public List<String> getArticleIds() {
        return articleIds;
    }
}
