/*
 * Wraps a list of per-article comment groups, read by Gson from the JSON key list, on top of
 * BaseMetaDataResponse.
 */
package com.torderio.cn.productzone.model.comment.v2;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class GetCommentsByArticleIdsResponseV2 extends BaseMetaDataResponse{

    /**
     * Null when the list key is missing, so a caller must check before iterating.
     */
    @SerializedName("list")
    private List<ArticleCommentsv2> articleComments;

    public List<ArticleCommentsv2> getArticleComments() {
        return articleComments;
    }

    public void setArticleComments(List<ArticleCommentsv2> articleComments) {
        this.articleComments = articleComments;
    }
}
