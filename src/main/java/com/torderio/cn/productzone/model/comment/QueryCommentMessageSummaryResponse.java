/*
 * Holds three message counts read from JSON through Gson, which matches each field by the
 * capitalized key in its SerializedName annotation, not by the Java field name.
 */
package com.torderio.cn.productzone.model.comment;

import com.google.gson.annotations.SerializedName;

public class QueryCommentMessageSummaryResponse {

    /**
     * A key missing from the JSON leaves its count at the int default of 0, so a zero count looks
     * the same as an absent one.
     */
    @SerializedName("CommentMessageCount")
    private int CommentMessageCount;

    @SerializedName("FavoriteMessageCount")
    private int FavoriteMessageCount;

    @SerializedName("SystemMessageCount")
    private int SystemMessageCount;

    public int getCommentMessageCount() {
        return CommentMessageCount;
    }

    public int getFavoriteMessageCount() {
        return FavoriteMessageCount;
    }

    public int getSystemMessageCount() {
        return SystemMessageCount;
    }

    public void setCommentMessageCount(int commentMessageCount) {
        CommentMessageCount = commentMessageCount;
    }

    public void setFavoriteMessageCount(int favoriteMessageCount) {
        FavoriteMessageCount = favoriteMessageCount;
    }

    public void setSystemMessageCount(int systemMessageCount) {
        SystemMessageCount = systemMessageCount;
    }
}
