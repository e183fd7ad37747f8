/*
 * One comment as delivered by Gson: its target, parent link, text, author, counts, and a few flags
 * the client sets itself. Fields with @SerializedName read the listed JSON key. Source, isLike,
 * isSelect and viewCategory have no annotation, so Gson matches them by their own field names. The
 * avatar has two sources: getAvatarUrl builds a URL from the author ID, while getWXAvatarUrl
 * returns the URL the server sent.
 */
package com.torderio.cn.productzone.model.comment;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.api.UserApi;

import java.io.Serializable;

public class Comment implements Serializable {
    @SerializedName("Id")
    private String          id;
    @SerializedName("TargetId")
    private String          targetId;
    @SerializedName("TargetType")
    private String          targetType;
    /**
     * Gson runs the class's no-arg constructor, so a comment whose JSON has no ParentID keeps ""
     * here rather than null.
     */
    @SerializedName("ParentID")
    private String          parentID = "";
    @SerializedName("Content")
    private String          content;
    @SerializedName("DisplayName")
    private String          displayName;
    /**
     * The server's AvatarUrl value, exposed only through getWXAvatarUrl. It has no effect on
     * getAvatarUrl.
     */
    @SerializedName("AvatarUrl")
    private String          avatarUrl;
    @SerializedName("CreatedBy")
    private String          createdBy;
    @SerializedName("CreatedDate")
    private String          createdDate;
    @SerializedName("LikeCount")
    private int             likeCount;
    @SerializedName("FavoriteCount")
    private int             favoriteCount;
    @SerializedName("CommentCount")
    private int             commentCount;
    @SerializedName("Hot")
    private int             hot;
    @SerializedName("CommentDisplayName")
    private String          commentDisplayName;
    @SerializedName("Reline")
    private boolean          reline;
    @SerializedName("Offline")
    private boolean          offline;
    @SerializedName("CommentContent")
    private String          commentContent;
    @SerializedName("InitLikeCount")
    private int             initLikeCount;
    @SerializedName("IsParentCommentDeleted")
    private boolean         isParentCommentDeleted;
    @SerializedName("ParentCustomerId")
    private String          ParentCustomerId;
    /**
     * No annotation, so the JSON key must be exactly "Source".
     */
    private String          Source;
    /**
     * Read from the JSON key "isLike" when present, and otherwise changed only through setLike.
     */
    private boolean         isLike;
    private boolean isSelect;//（选择评论状态）
    //自定义属性
    private int viewCategory = 201;//view类型

    /**
     * 获取头像链接
     *
     * @return 头像链接
     */
    public String getAvatarUrl() {
        // Builds the URL from createdBy at an 80x80 size through UserApi on every call. The stored
        // avatarUrl field is ignored, so setAvatarUrl does not change this result.
        return UserApi.getInstance().getAvatarUrl(getCreatedBy(), "80x80");
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCommentDisplayName() {
        return commentDisplayName;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getParentCustomerId() {
        return ParentCustomerId;
    }


    public String getParentID() {
        return parentID;
    }

    public String getSource() {
        return Source;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    /**
     * 201 unless the JSON carries viewCategory or setViewCategory changes it.
     */
    public int getViewCategory() {
        return viewCategory;
    }

    /**
     * Returns the avatar URL sent by the server, the same value setAvatarUrl writes.
     */
    public String getWXAvatarUrl() {
        return avatarUrl;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isOffline() {
        return offline;
    }

    public boolean isReline() {
        return reline;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentDisplayName(String commentDisplayName) {
        this.commentDisplayName = commentDisplayName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Pairs with isLike(). The field name and the accessor name differ only by the "is" prefix.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public void setParentCustomerId(String parentCustomerId) {
        ParentCustomerId = parentCustomerId;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setReline(boolean reline) {
        this.reline = reline;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setViewCategory(int viewCategory) {
        this.viewCategory = viewCategory;
    }

    /**
     * Leaves out reline, offline, initLikeCount, isParentCommentDeleted, ParentCustomerId, Source,
     * isLike, isSelect and viewCategory.
     */
    @Override
    public String toString() {
        return "Comment{" +
                "id='" + id + '\'' +
                ", targetId='" + targetId + '\'' +
                ", targetType='" + targetType + '\'' +
                ", parentID='" + parentID + '\'' +
                ", content='" + content + '\'' +
                ", displayName='" + displayName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", likeCount=" + likeCount +
                ", favoriteCount=" + favoriteCount +
                ", commentCount=" + commentCount +
                ", hot=" + hot +
                ", commentDisplayName='" + commentDisplayName + '\'' +
                ", commentContent='" + commentContent + '\'' +
                '}';
    }
}
