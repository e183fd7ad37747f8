/*
 * Response holding a list of article categories plus base metadata; getCatelogs and setCatelogs
 * read and write the catalogs field.
 */
package com.torderio.cn.productzone.model.article;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class ArticleCategoryResponse extends BaseMetaDataResponse {

    private List<ArticleCategoryV2> catalogs;

    public List<ArticleCategoryV2> getCatelogs() {
        return catalogs;
    }

    public void setCatelogs(List<ArticleCategoryV2> catalogs) {
        this.catalogs = catalogs;
    }
}
