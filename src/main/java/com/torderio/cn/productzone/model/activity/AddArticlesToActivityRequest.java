/*
 * Request body holding one article id, sent under the JSON key ArticleId.
 */
package com.torderio.cn.productzone.model.activity;

import com.google.gson.annotations.SerializedName;

public class AddArticlesToActivityRequest {

    @SerializedName("ArticleId")
    private String ArticleId;

    public String getArticleId() {
        return ArticleId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }
}
