/*
 * Holds a single articleId string that is read through its getter and never assigned by this
 * class.
 */
package com.torderio.cn.productzone.model.article;

public class CreateArticleResponse {
    private String articleId;

    public String getArticleId() {
        return articleId;
    }
}
