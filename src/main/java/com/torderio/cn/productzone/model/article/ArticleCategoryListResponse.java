/*
 * Carries every catalog as a list plus one single catalog, both ArticleCategoryListV2. It has
 * getters only, so deserialisation fills them.
 */
package com.torderio.cn.productzone.model.article;

import java.util.List;

public class ArticleCategoryListResponse {
    private List<ArticleCategoryListV2> allCatalogs;
    private ArticleCategoryListV2 catalog;

    public List<ArticleCategoryListV2> getAllCatalogs() {
        return allCatalogs;
    }

    public ArticleCategoryListV2 getCatalog() {
        return catalog;
    }
}
