/*
 * Holds one message record parsed by Gson and based on a DBFlow model, including the media of an
 * attached article. Most fields are plain getter and setter pairs. JSON keys that differ only in
 * case, such as Id/id or CreatedBy/createdBy, fill separate fields. The article can be held two
 * ways: as flat cover and text strings, or as a full Article object. parseMessageForGet builds the
 * Article from the flat strings, and parseMessageForSave copies the Article back into them, so
 * call the one matching the direction the data is moving.
 */
package com.torderio.cn.productzone.model.home;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Message extends BaseModel
        implements Serializable {
    /**
     * Gson matches keys case-sensitively, so "Id" and "ID" fill two different fields, and getId
     * and getID can return different values for the same message.
     */
    @SerializedName("Id")
    private String Id;
    @SerializedName("ID")
    private String ID;
    @SerializedName("TargetType")
    private String TargetType;
    @SerializedName("UserName")
    private String UserName;
    @SerializedName("AvatarUrl")
    private String AvatarUrl;
    @SerializedName("MessageType")
    private String MessageType;
    @SerializedName("TargetUserId")
    private String TargetUserId;
    @SerializedName("CreatedBy")
    private String CreatedBy;
    @SerializedName("CreatedDate")
    private String CreatedDate;
    @SerializedName("TargetId")
    private String TargetId;
    @SerializedName("SendDate")
    private String SendDate;
    @SerializedName("ArticleId")
    private String ArticleId;
    private String ArticleType;
    @SerializedName("TaskId")
    private String TaskId;
    private String Title;
    private String ReplyTitle;
    private String Description;
    private String Type;
    private String TypeID;
    private String Url;
    private String CustomerId;


    private String TargetUserName;
    private String ParentId;

    private String TargetContent;
    @SerializedName("Content")
    private String Content;
    /**
     * Not read from any annotated key; it stays 0 unless set through setItemType.
     */
    private int itemType;

    // Handle video or image type
    // video
    private String videoCover;
    // image
    private String imageCover;
    // article text
    private String articleTextContent;
    /**
     * Built by parseMessageForGet from videoCover, imageCover and articleTextContent;
     * parseMessageForSave reads it to refill those strings, so they stay null until one of the two
     * is called or a setter is used.
     */
    private Article article;

    /**
     * Filled from the key "Isdeleted". It does not appear in toString, so it will not show up in
     * logged output.
     */
    @SerializedName("Isdeleted")
    private boolean deleted;

    private boolean hasRead; // if has read

    // ugc
    @SerializedName("createdBy")
    private String ugcCreatedBy;
    @SerializedName("id")
    private String ugcId;
    @SerializedName("articleId")
    private String ugcArticleId;
    @SerializedName("avatarUrl")
    private String ugcAvatarUrl;
    @SerializedName("content")
    private String ugcContent;
    @SerializedName("targetUserId")
    private String ugcTargetUserId;
    @SerializedName("createdDate")
    private String ugcCreatedDate;
    @SerializedName("userName")
    private String ugcUserName;

    // if changed
    private boolean isChanged;

    public Article getArticle() {
        return this.article;
    }

    public String getArticleId() {
        return this.ArticleId;
    }

    public String getArticleTextContent() {
        return this.articleTextContent;
    }

    public String getArticleType() {
        return this.ArticleType;
    }

    public String getAvatarUrl() {
        return this.AvatarUrl;
    }

    /**
     * Returns the same flag as isChanged().
     */
    public boolean getChanged() {
        return this.isChanged;
    }

    public String getContent() {
        return this.Content;
    }

    public String getCreatedBy() {
        return this.CreatedBy;
    }

    public String getCreatedDate() {
        return this.CreatedDate;
    }

    public String getCustomerId() {
        return this.CustomerId;
    }

    public boolean getDeleted() {
        return this.deleted;
    }

    public String getDescription() {
        return this.Description;
    }

    public boolean getHasRead() {
        return this.hasRead;
    }

    public String getID() {
        return this.ID;
    }

    public String getId() {
        return this.Id;
    }

    public String getImageCover() {
        return this.imageCover;
    }

    public int getItemType() {
        return this.itemType;
    }

    public String getMessageType() {
        return this.MessageType;
    }

    public String getParentId() {
        return this.ParentId;
    }

    public String getReplyTitle() {
        return this.ReplyTitle;
    }

    public String getSendDate() {
        return this.SendDate;
    }

    public String getTargetContent() {
        return this.TargetContent;
    }

    public String getTargetId() {
        return this.TargetId;
    }

    public String getTargetType() {
        return this.TargetType;
    }

    public String getTargetUserId() {
        return this.TargetUserId;
    }

    public String getTargetUserName() {
        return this.TargetUserName;
    }

    public String getTaskId() {
        return this.TaskId;
    }

    public String getTitle() {
        return this.Title;
    }

    public String getType() {
        return this.Type;
    }

    public String getTypeID() {
        return this.TypeID;
    }

    public String getUgcArticleId() {
        return this.ugcArticleId;
    }

    public String getUgcAvatarUrl() {
        return this.ugcAvatarUrl;
    }

    public String getUgcContent() {
        return this.ugcContent;
    }

    public String getUgcCreatedBy() {
        return this.ugcCreatedBy;
    }

    public String getUgcCreatedDate() {
        return this.ugcCreatedDate;
    }

    public String getUgcId() {
        return this.ugcId;
    }

    public String getUgcTargetUserId() {
        return this.ugcTargetUserId;
    }

    public String getUgcUserName() {
        return this.ugcUserName;
    }

    public String getUrl() {
        return this.Url;
    }

    public String getUserName() {
        return this.UserName;
    }

    public String getVideoCover() {
        return this.videoCover;
    }

    public boolean isChanged() {
        return this.isChanged;
    }

    /**
     * Does nothing when text, video cover and image cover are all null or empty, leaving any
     * existing article untouched. A video cover takes priority: the image list is only built when
     * videoCover is empty, even if imageCover is also set.
     */
    public void parseMessageForGet() {
        if ((!TextUtils.isEmpty(this.articleTextContent)) || (!TextUtils.isEmpty(this.videoCover)) || (!TextUtils.isEmpty(this.imageCover))) {
            Article article = new Article();
            article.setId(this.ArticleId);
            article.setTextContent(this.articleTextContent);
            if (!TextUtils.isEmpty(this.videoCover)) {
                MediaModel video = new MediaModel();
                video.setCover(this.videoCover);
                article.setVideo(video);
            } else {
                Resource image = new Resource();
                image.setURI(this.imageCover);
                List<Resource> imgList = new ArrayList<>();
                imgList.add(image);
                article.setImgList(imgList);
            }

            // Replaces any Article already held, including one set through setArticle.
            this.article = article;
        }
    }

    /**
     * Reverse of parseMessageForGet, and a no-op when article is null. The covers are only
     * overwritten when the Article has a video or a non-empty image list, so earlier cover values
     * can remain. Text and ArticleId are always overwritten, even with null.
     */
    public void parseMessageForSave() {
        if (this.article != null) {
            if (this.article.getVideo() != null) {
                this.videoCover = this.article.getVideo().getCover();
            }

            // Only the first image's URI is kept. For an article with three images, a save and
            // then a get rebuilds a one-image list.
            if ((this.article.getImgList() != null) && (this.article.getImgList().size() > 0)) {
                this.imageCover = this.article.getImgList().get(0).getURI();
            }

            this.articleTextContent = this.article.getTextContent();
            this.ArticleId = this.article.getId();
        }
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setArticleId(String articleId) {
        this.ArticleId = articleId;
    }

    public void setArticleTextContent(String articleTextContent) {
        this.articleTextContent = articleTextContent;
    }

    public void setArticleType(String articleType) {
        this.ArticleType = articleType;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.AvatarUrl = avatarUrl;
    }

    public void setChanged(boolean changed) {
        this.isChanged = changed;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.CreatedDate = createdDate;
    }

    public void setCustomerId(String customerId) {
        this.CustomerId = customerId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setID(String id) {
        this.ID = id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMessageType(String messageType) {
        this.MessageType = messageType;
    }

    public void setParentId(String parentId) {
        this.ParentId = parentId;
    }

    public void setReplyTitle(String replyTitle) {
        this.ReplyTitle = replyTitle;
    }

    public void setSendDate(String sendDate) {
        this.SendDate = sendDate;
    }

    public void setTargetContent(String targetContent) {
        this.TargetContent = targetContent;
    }

    public void setTargetId(String targetId) {
        this.TargetId = targetId;
    }

    public void setTargetType(String targetType) {
        this.TargetType = targetType;
    }

    public void setTargetUserId(String targetUserId) {
        this.TargetUserId = targetUserId;
    }

    public void setTargetUserName(String targetUserName) {
        this.TargetUserName = targetUserName;
    }

    public void setTaskId(String taskId) {
        this.TaskId = taskId;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public void setTypeID(String typeID) {
        this.TypeID = typeID;
    }

    public void setUgcArticleId(String ugcArticleId) {
        this.ugcArticleId = ugcArticleId;
    }

    public void setUgcAvatarUrl(String ugcAvatarUrl) {
        this.AvatarUrl = ugcAvatarUrl;
    }

    public void setUgcContent(String ugcContent) {
        this.ugcContent = ugcContent;
    }

    public void setUgcCreatedBy(String ugcCreatedBy) {
        this.CreatedBy = ugcCreatedBy;
    }

    public void setUgcCreatedDate(String ugcCreatedDate) {
        this.CreatedDate = ugcCreatedDate;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public void setUgcTargetUserId(String ugcTargetUserId) {
        this.TargetUserId = ugcTargetUserId;
    }

    public void setUgcUserName(String ugcUserName) {
        this.ugcUserName = ugcUserName;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    @Override
    public String toString() {
        // Prints every field except deleted, with null strings shown as 'null'.
        return "Message{Id='" + this.Id + '\'' + ", ID='" + this.ID + '\'' + ", TargetType='" + this.TargetType + '\'' + ", UserName='" + this.UserName + '\'' + ", AvatarUrl='" + this.AvatarUrl + '\'' + ", MessageType='" + this.MessageType + '\'' + ", TargetContent='" + this.TargetContent + '\'' + ", Content='" + this.Content + '\'' + ", TargetUserId='" + this.TargetUserId + '\'' + ", CreatedBy='" + this.CreatedBy + '\'' + ", CreatedDate='" + this.CreatedDate + '\'' + ", TargetId='" + this.TargetId + '\'' + ", SendDate='" + this.SendDate + '\'' + ", ArticleId='" + this.ArticleId + '\'' + ", TaskId='" + this.TaskId + '\'' + ", Title='" + this.Title + '\'' + ", ReplyTitle='" + this.ReplyTitle + '\'' + ", Description='" + this.Description + '\'' + ", Type='" + this.Type + '\'' + ", TypeID='" + this.TypeID + '\'' + ", Url='" + this.Url + '\'' + ", CustomerId='" + this.CustomerId + '\'' + ", itemType=" + this.itemType + ", videoCover='" + this.videoCover + '\'' + ", imageCover='" + this.imageCover + '\'' + ", articleTextContent='" + this.articleTextContent + '\'' + ", article=" + this.article + ", hasRead=" + this.hasRead + ", ugcCreatedBy='" + this.ugcCreatedBy + '\'' + ", ugcId='" + this.ugcId + '\'' + ", ugcAvatarUrl='" + this.ugcAvatarUrl + '\'' + ", ugcArticleId='" + this.ugcArticleId + '\'' + ", ugcContent='" + this.ugcContent + '\'' + ", ugcTargetUserId='" + this.ugcTargetUserId + '\'' + ", ugcCreatedDate='" + this.ugcCreatedDate + '\'' + ", ugcUserName='" + this.ugcUserName + '\'' + ", isChanged=" + this.isChanged + '}';
    }
}
