/*
 * Read-only pair of an articleId and its content string.
 */
package com.torderio.cn.productzone.model.group;

public class GroupNews {
    private String articleId;
    private String content;

    public String getArticleId() {
        return articleId;
    }

    public String getContent() {
        return content;
    }
}
