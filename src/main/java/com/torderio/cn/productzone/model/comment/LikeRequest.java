/*
 * Request body for liking a target, built on BaseRequest. No field has an annotation, so each is
 * sent under its own name. Source is fixed at "App", and ArticleId is sent alongside TargetType
 * and TargetID.
 */
package com.torderio.cn.productzone.model.comment;

import com.torderio.cn.productzone.model.BaseRequest;

public class LikeRequest extends BaseRequest {
    /**
     * There is no setter, so Source is always "App" for requests built here.
     */
    private String Source = "App";
    private String TargetType;
    private String TargetID;
    private String DisplayName;
    private String AvatarUrl;
    private String ArticleId;

    public String getArticleId() {
        return ArticleId;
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
        return TargetID;
    }

    public String getTargetType() {
        return TargetType;
    }


    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setTargetID(String targetID) {
        TargetID = targetID;
    }

    public void setTargetType(String targetType) {
        TargetType = targetType;
    }

    /**
     * Leaves out Source, DisplayName and AvatarUrl.
     */
    @Override
    public String toString() {
        return "LikeRequest{" +
                "TargetType='" + TargetType + '\'' +
                ", TargetID='" + TargetID + '\'' +
                ", ArticleId='" + ArticleId + '\'' +
                '}';
    }
}
