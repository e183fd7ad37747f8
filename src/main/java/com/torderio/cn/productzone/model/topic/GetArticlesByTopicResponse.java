/*
 * Topic article list response. Gson fills articles from the JSON key Articles with a capital A,
 * and key matching is case-sensitive.
 */
package com.torderio.cn.productzone.model.topic;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class GetArticlesByTopicResponse extends BaseMetaDataResponse {

    @SerializedName("Articles")
    private List<TopicArticle> articles;

    public List<TopicArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<TopicArticle> articles) {
        this.articles = articles;
    }
}
