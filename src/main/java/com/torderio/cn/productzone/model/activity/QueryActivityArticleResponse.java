/*
 * Response model whose article list Gson fills from the JSON key "ActivityArticleList", next to
 * the base response metadata; the list stays null when that key is absent.
 */
package com.torderio.cn.productzone.model.activity;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class QueryActivityArticleResponse extends BaseMetaDataResponse {
    @SerializedName("ActivityArticleList")
    private List<ActivityArticle> ActivityArticleList;

    public List<ActivityArticle> getActivityArticleList() {
        return ActivityArticleList;
    }

    public void setActivityArticleList(List<ActivityArticle> activityArticleList) {
        ActivityArticleList = activityArticleList;
    }
}
