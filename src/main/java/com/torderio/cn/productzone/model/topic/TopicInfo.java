/*
 * Topic with an id, a name, a list of articles and a separate article count.
 */
package com.torderio.cn.productzone.model.topic;

import com.torderio.cn.productzone.model.article.Article;

import java.util.List;

public class TopicInfo {
    /**
     * The count is stored apart from the articles list, so it need not equal that list's size.
     */
    private int articleCount;
    private List<Article> articles;
    private String id;
    private String name;

    public int getArticleCount() {
        return articleCount;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
