/*
 * Gson model for one article's favorite state, read from the "ArticleId" and "IsFavorite" keys.
 * Instances arrive as the Favorites list of GetUserFavoriteInfoResponse.
 */
package com.torderio.cn.productzone.model.comment;

import com.google.gson.annotations.SerializedName;

public class ArticleFavorite {

    @SerializedName("ArticleId")
    private String articleId;
    /**
     * The JSON key IsFavorite feeds this field. If the key is missing, the flag stays false.
     */
    @SerializedName("IsFavorite")
    private boolean favoriteStatus;

    public String getArticleId() {
        return articleId;
    }

    public boolean getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setFavoriteStatus(boolean favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    @Override
    public String toString() {
        return "ArticleFavorite{" +
                "articleId='" + articleId + '\'' +
                ", favoriteStatus=" + favoriteStatus +
                '}';
    }
}
