/*
 * Describes one ad: an id and title, an image with its pixel size, a target reached by id, type or
 * URL, and three Boolean feature flags.
 */
package com.torderio.cn.productzone.model.dashboard;

public class AdsBean {
    /**
     * comment, favorite and share are boxed Booleans, so their is-getters can return null. Using
     * one of these values directly in an if statement or with ! unboxes it and throws
     * NullPointerException when it is unset.
     */
    private Boolean comment;
    private Boolean favorite;
    private String id;
    private String imgUrl;
    /**
     * resourceHeight and resourceWidth have getters only and default to 0. An int ratio such as
     * height / width therefore throws ArithmeticException when the width was never set.
     */
    private int resourceHeight;
    private int resourceWidth;
    private Boolean share;
    /**
     * targetId, targetType and targetUrl are independent of each other, and nothing here requires
     * any of them to be set.
     */
    private String targetId;
    private String targetType;
    private String targetUrl;
    private String title;

    public Boolean isComment() {
        return comment;
    }

    public void setComment(Boolean comment) {
        this.comment = comment;
    }

    public Boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getResourceHeight() {
        return resourceHeight;
    }

    public int getResourceWidth() {
        return resourceWidth;
    }

    public Boolean isShare() {
        return share;
    }

    public void setShare(Boolean share) {
        this.share = share;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
