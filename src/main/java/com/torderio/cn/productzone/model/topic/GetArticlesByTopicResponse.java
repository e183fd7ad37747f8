package com.torderio.cn.productzone.model.topic;

import a.d.a.y.c_2;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class GetArticlesByTopicResponse extends BaseMetaDataResponse {

    /**
     * The annotation value "Articles" starts with a capital, unlike the field. Renaming the field
     * leaves that value unchanged.
     */
    @c_2("Articles")
    private List<TopicArticle> articles;

    public List<TopicArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<TopicArticle> articles) {
        this.articles = articles;
    }
}
