/*
 * Holds an article id plus a topic's id and title. All three are read-only here and null until
 * filled.
 */
package com.torderio.cn.productzone.model.dashboard;

public class HomeRecommend {
    private String articleId;
    private String topicId;
    private String topicTitle;

    public String getArticleId() {
        return articleId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }
}
