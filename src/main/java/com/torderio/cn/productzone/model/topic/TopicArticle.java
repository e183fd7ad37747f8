/*
 * Holds one article id with no setter.
 */
package com.torderio.cn.productzone.model.topic;

public class TopicArticle {
    private String articleId;

    public String getArticleId() {
        return articleId;
    }
}
