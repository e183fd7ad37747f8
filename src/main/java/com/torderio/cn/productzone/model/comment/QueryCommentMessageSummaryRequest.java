/*
 * Holds three timestamp strings, for comments, favorites and system messages, to send in a
 * message-summary query. Unlike the other request classes here it does not extend BaseRequest, so
 * it carries none of that class's fields. With no annotations, each timestamp goes out under its
 * own field name, and an unset one stays null.
 */
package com.torderio.cn.productzone.model.comment;

public class QueryCommentMessageSummaryRequest {

    private String CommentTimestamp;
    private String FavoriteTimestamp;
    private String SystemTimestamp;

    public String getCommentTimestamp() {
        return CommentTimestamp;
    }

    public String getFavoriteTimestamp() {
        return FavoriteTimestamp;
    }

    public String getSystemTimestamp() {
        return SystemTimestamp;
    }

    public void setCommentTimestamp(String CommentTimestamp) {
        this.CommentTimestamp = CommentTimestamp;
    }

    public void setFavoriteTimestamp(String FavoriteTimestamp) {
        this.FavoriteTimestamp = FavoriteTimestamp;
    }

    public void setSystemTimestamp(String SystemTimestamp) {
        this.SystemTimestamp = SystemTimestamp;
    }
}
