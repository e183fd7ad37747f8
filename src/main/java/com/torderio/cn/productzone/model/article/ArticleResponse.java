/*
 * Article summary row extending the DBFlow BaseModel: an int id, a title, an image URL, favourite
 * and comment counts, the favourite state, a coin value and two tags. Every field has a getter and
 * a setter.
 */
package com.torderio.cn.productzone.model.article;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ArticleResponse extends BaseModel {
    /**
     * An int, unlike the String id used by Article, so the two ids cannot be compared without
     * conversion.
     */
    private int id;
    private String articleTitle;
    private String imageUrl;
    /**
     * favoriteTimes and commentTimes are Strings, unlike Article's int counters, so adding to them
     * needs parsing and formatting.
     */
    private String favoriteTimes;
    private boolean favoriteStatus;
    private String commentTimes;
    /**
     * Held as a String; no numeric type or range is enforced here.
     */
    private String coin;
    /**
     * Exactly two tag slots, firstTag and secondTag, instead of a list; a third tag has no place
     * in this class.
     */
    private String firstTag;
    private String secondTag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFavoriteTimes() {
        return favoriteTimes;
    }

    public void setFavoriteTimes(String favoriteTimes) {
        this.favoriteTimes = favoriteTimes;
    }

    public boolean getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(boolean favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public String getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getFirstTag() {
        return firstTag;
    }

    public void setFirstTag(String firstTag) {
        this.firstTag = firstTag;
    }

    public String getSecondTag() {
        return secondTag;
    }

    public void setSecondTag(String secondTag) {
        this.secondTag = secondTag;
    }
}
