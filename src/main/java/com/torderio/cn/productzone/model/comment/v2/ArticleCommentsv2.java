/*
 * Groups the comments of one article, mapped by Gson from the snake_case keys article_id and
 * comments onto camelCase fields.
 */
package com.torderio.cn.productzone.model.comment.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleCommentsv2 {

    @SerializedName("article_id")
    private String articleId;

    /**
     * Null rather than empty when the comments key is absent, so iterating needs a null check.
     */
    @SerializedName("comments")
    private List<CommentArticle> commentList;

    public String getArticleId() {
        return articleId;
    }

    public List<CommentArticle> getCommentList() {
        return commentList;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCommentList(List<CommentArticle> commentList) {
        this.commentList = commentList;
    }
}
