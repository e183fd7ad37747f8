/*
 * Describes one ad entry mapped by Gson from capitalized JSON keys. It has an int id, target and
 * title strings, and three Boolean flags that control sharing, commenting and favoriting. It
 * implements Serializable.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AD implements Serializable{

    /**
     * Primitive int, so a missing Id key gives 0.
     */
    @SerializedName("Id")
    private int Id;

    @SerializedName("TargetId")
    private String TargetId;

    @SerializedName("TargetType")
    private String TargetType;

    @SerializedName("TargetUrl")
    private String TargetUrl;

    @SerializedName("Title")
    private String Title;

    @SerializedName("URI")
    private String URI;

    /**
     * The three flags start as true through field initializers. When Gson builds the object with
     * the no-arg constructor, a missing key keeps that default, but an explicit JSON null sets the
     * boxed field to null.
     */
    @SerializedName("IsShare")
    private Boolean IsShare = true;
    @SerializedName("IsComment")
    private Boolean IsComment = true;
    @SerializedName("IsFavorite")
    private Boolean IsFavorite = true;


    public int getId() {
        return Id;
    }

    public String getTargetId() {
        return TargetId;
    }

    public String getTargetType() {
        return TargetType;
    }

    public String getTargetUrl() {
        return TargetUrl;
    }

    public String getTitle() {
        return Title;
    }

    public String getURI() {
        return URI;
    }

    /**
     * Returns the boxed Boolean, so unboxing a null flag into a boolean throws
     * NullPointerException.
     */
    public Boolean isComment() {
        return IsComment;
    }

    public Boolean isFavorite() {
        return IsFavorite;
    }

    public Boolean isShare() {
        return IsShare;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * The setters take a primitive boolean, so they can set only true or false and never null.
     */
    public void setIsComment(boolean isComment) {
        IsComment = isComment;
    }
    public void setIsFavorite(boolean isFavorite) {
        IsFavorite = isFavorite;
    }
    public void setIsShare(boolean isShare) {
        IsShare = isShare;
    }

    public void setTargetId(String targetId) {
        TargetId = targetId;
    }

    public void setTargetType(String targetType) {
        TargetType = targetType;
    }

    public void setTargetUrl(String targetUrl) {
        TargetUrl = targetUrl;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setURI(String URI) {
        this.URI = URI;
    }
}
