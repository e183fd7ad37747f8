package com.torderio.cn.productzone.model.article;

public class ArticleCategoryListV2 {
    private String catalogId;
    private String catalogName;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }
}
