/*
 * Request body naming the single article, by its id, that the call removes from a selection.
 */
package com.torderio.cn.productzone.model.activity;

public class RemoveArticleFromSelectionRequest {
    private String articleId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
