/*
 * Request for creating a share of a free article. It holds the article id, the sharer's avatar and
 * nickname, a device id, an optional contact and a share id. Field names start with a capital
 * letter and are used as they stand wherever names are taken from fields.
 */
package com.torderio.cn.productzone.model.share;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class CreateFreeArticleShareRequest extends BaseResponseDto {
    private String ArticleId;
    private String AvatarUrl;
    /**
     * Boxed Long, so an absent contact stays null instead of becoming 0.
     */
    private Long ContactId = null;
    /**
     * Defaults to "App" unless setSource replaces it.
     */
    private String Source = "App";
    private String DeviceId;
    private String NickName;
    private String ShareID;

    public String getArticleId() {
        return ArticleId;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public Long getContactId() {
        return ContactId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public String getNickName() {
        return NickName;
    }

    public String getShareID() {
        return ShareID;
    }

    public String getSource() {
        return Source;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public void setContactId(Long contactId) {
        ContactId = contactId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setShareID(String shareID) {
        ShareID = shareID;
    }

    public void setSource(String source) {
        Source = source;
    }

    /**
     * Prints only ArticleId, so log output leaves out device, avatar and nickname values.
     */
    @Override
    public String toString() {
        return "CreateFreeArticleShareRequest{" +
                "ArticleId=" + ArticleId +
                '}';
    }
}
