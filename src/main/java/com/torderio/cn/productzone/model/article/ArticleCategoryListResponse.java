package com.torderio.cn.productzone.model.article;

import java.util.List;

public class ArticleCategoryListResponse {
    private List<ArticleCategoryListV2> allCatalogs;
    private String catalog;

    public List<ArticleCategoryListV2> getAllCatalogs() {
        return allCatalogs;
    }

    public String getCatalog() {
        return catalog;
    }
}
