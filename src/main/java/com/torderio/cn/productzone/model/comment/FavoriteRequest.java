/*
 * Request body for marking a target as a favorite, built on BaseRequest. targetType and targetID
 * are sent as "TargetType" and "TargetID". ArticleType, DisplayName and AvatarUrl go out under
 * their field names. Source is sent too, fixed at "App".
 */
package com.torderio.cn.productzone.model.comment;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.BaseRequest;

public class FavoriteRequest extends BaseRequest {
    @SerializedName("TargetType")
    private String targetType;
    @SerializedName("TargetID")
    private String targetID;
    private String ArticleType;
    /**
     * There is no setter, so every request built from this class sends "App".
     */
    private String Source = "App";
    private String DisplayName;
    private String AvatarUrl;

    public String getArticleType() {
        return ArticleType;
    }


    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getSource() {
        return Source;
    }

    public String getTargetID() {
        return targetID;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setArticleType(String articleType) {
        ArticleType = articleType;
    }


    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setTargetID(String targetID) {
        this.targetID = targetID;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    /**
     * Only the two target fields appear. Source, ArticleType, DisplayName and AvatarUrl are left
     * out.
     */
    @Override
    public String toString() {
        return "FavoriteRequest{" +
                "targetType='" + targetType + '\'' +
                ", targetID='" + targetID + '\'' +
                '}';
    }
}
