/*
 * Gson-mapped record of one favorite on an FAQ question: the favorite's int id, the favoriting
 * user's id as a string, and a date held as a long. Question keeps a list of these and turns it
 * into a JSON array string and back, so a field renamed here changes that stored JSON too.
 */
package com.torderio.cn.productzone.model.faq;

import com.google.gson.annotations.SerializedName;

public class FAQFavorite {

    @SerializedName("favoriteDate")
    private long favoriteDate;

    @SerializedName("favoriteId")
    private int favoriteId;

    @SerializedName("favoriteUserId")
    private String favoriteUserId;

    public long getFavoriteDate() {
        return favoriteDate;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public String getFavoriteUserId() {
        return favoriteUserId;
    }

    public void setFavoriteDate(long favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    public void setFavoriteId(int favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setFavoriteUserId(String favoriteUserId) {
        this.favoriteUserId = favoriteUserId;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declarations, and the user id is wrapped in
        // quotes, so a null id prints as 'null'.
        return "FAQFavorite{" +
                "favoriteId=" + favoriteId +
                ", favoriteUserId='" + favoriteUserId + '\'' +
                ", favoriteDate=" + favoriteDate +
                '}';
    }
}
