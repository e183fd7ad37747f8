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

/**
 * Local copy of a home-feed message. It is a DBFlow BaseModel and is Serializable. Gson matches
 * JSON keys exactly, including case, so a capitalised key and its lowercase twin fill different
 * fields.
 */
public class Message extends BaseModel
        implements Serializable {
    /**
     * "Id" and "ID" are separate keys held in separate fields. getId and getID can return
     * different values for the same message.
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
    private int itemType;

    // Handle video or image type
    // video
    private String videoCover;
    // image
    private String imageCover;
    // article text
    private String articleTextContent;
    private Article article;

    /**
     * The JSON key is spelled "Isdeleted". Changing the annotation's spelling stops this flag from
     * being read.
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
     * Rebuilds article from the flat videoCover, imageCover and articleTextContent fields; this is
     * the reverse of parseMessageForSave. If all three are null or empty, article is left as it
     * was and may stay null. A video cover wins: when videoCover is set, imageCover is ignored and
     * no image list is built. With text only, the else branch still runs, so the list holds one
     * Resource whose URI is imageCover (null or empty).
     */
    public void parseMessageForGet() {
        if ((!TextUtils.isEmpty(this.articleTextContent)) || (!TextUtils.isEmpty(this.videoCover)) || (!TextUtils.isEmpty(this.imageCover))) {
            Article localArticle = new Article();
            // The article id comes from ArticleId, not ugcArticleId.
            localArticle.setId(this.ArticleId);
            localArticle.setTextContent(this.articleTextContent);
            if (!TextUtils.isEmpty(this.videoCover)) {
                MediaModel localMediaModel = new MediaModel();
                localMediaModel.setCover(this.videoCover);
                localArticle.setVideo(localMediaModel);
            } else {
                Resource localResource = new Resource();
                localResource.setURI(this.imageCover);
                List<Resource> localList = new ArrayList<>();
                localList.add(localResource);
                localArticle.setImgList(localList);
            }

            this.article = localArticle;
        }
    }

    /**
     * Flattens article into plain string fields so they can be stored. A null article changes
     * nothing. Only the first image's URI is kept, so extra images are lost on the round trip.
     */
    public void parseMessageForSave() {
        if (this.article != null) {
            // If there is no video or no image, videoCover or imageCover keeps its previous value
            // rather than being cleared. A later parseMessageForGet can then bring back a stale
            // cover.
            if (this.article.getVideo() != null) {
                this.videoCover = this.article.getVideo().getCover();
            }

            if ((this.article.getImgList() != null) && (this.article.getImgList().size() > 0)) {
                this.imageCover = this.article.getImgList().get(0).getURI();
            }

            // These two fields are always overwritten, even with null.
            this.articleTextContent = this.article.getTextContent();
            this.ArticleId = this.article.getId();
        }
    }

    public void setArticle(Article paramArticle) {
        this.article = paramArticle;
    }

    public void setArticleId(String paramString) {
        this.ArticleId = paramString;
    }

    public void setArticleTextContent(String paramString) {
        this.articleTextContent = paramString;
    }

    public void setArticleType(String paramString) {
        this.ArticleType = paramString;
    }

    public void setAvatarUrl(String paramString) {
        this.AvatarUrl = paramString;
    }

    public void setChanged(boolean paramBoolean) {
        this.isChanged = paramBoolean;
    }

    public void setContent(String paramString) {
        this.Content = paramString;
    }

    public void setCreatedBy(String paramString) {
        this.CreatedBy = paramString;
    }

    public void setCreatedDate(String paramString) {
        this.CreatedDate = paramString;
    }

    public void setCustomerId(String paramString) {
        this.CustomerId = paramString;
    }

    public void setDeleted(boolean paramBoolean) {
        this.deleted = paramBoolean;
    }

    public void setDescription(String paramString) {
        this.Description = paramString;
    }

    public void setHasRead(boolean paramBoolean) {
        this.hasRead = paramBoolean;
    }

    public void setID(String paramString) {
        this.ID = paramString;
    }

    public void setId(String paramString) {
        this.Id = paramString;
    }

    public void setImageCover(String paramString) {
        this.imageCover = paramString;
    }

    public void setItemType(int paramInt) {
        this.itemType = paramInt;
    }

    public void setMessageType(String paramString) {
        this.MessageType = paramString;
    }

    public void setParentId(String paramString) {
        this.ParentId = paramString;
    }

    public void setReplyTitle(String paramString) {
        this.ReplyTitle = paramString;
    }

    public void setSendDate(String paramString) {
        this.SendDate = paramString;
    }

    public void setTargetContent(String paramString) {
        this.TargetContent = paramString;
    }

    public void setTargetId(String paramString) {
        this.TargetId = paramString;
    }

    public void setTargetType(String paramString) {
        this.TargetType = paramString;
    }

    public void setTargetUserId(String paramString) {
        this.TargetUserId = paramString;
    }

    public void setTargetUserName(String paramString) {
        this.TargetUserName = paramString;
    }

    public void setTaskId(String paramString) {
        this.TaskId = paramString;
    }

    public void setTitle(String paramString) {
        this.Title = paramString;
    }

    public void setType(String paramString) {
        this.Type = paramString;
    }

    public void setTypeID(String paramString) {
        this.TypeID = paramString;
    }

    public void setUgcArticleId(String paramString) {
        this.ugcArticleId = paramString;
    }

    public void setUgcAvatarUrl(String paramString) {
        this.AvatarUrl = paramString;
    }

    public void setUgcContent(String paramString) {
        this.ugcContent = paramString;
    }

    public void setUgcCreatedBy(String paramString) {
        this.CreatedBy = paramString;
    }

    public void setUgcCreatedDate(String paramString) {
        this.CreatedDate = paramString;
    }

    public void setUgcId(String paramString) {
        this.ugcId = paramString;
    }

    public void setUgcTargetUserId(String paramString) {
        this.TargetUserId = paramString;
    }

    public void setUgcUserName(String paramString) {
        this.ugcUserName = paramString;
    }

    public void setUrl(String paramString) {
        this.Url = paramString;
    }

    public void setUserName(String paramString) {
        this.UserName = paramString;
    }

    public void setVideoCover(String paramString) {
        this.videoCover = paramString;
    }

    /**
     * Leaves out deleted, ArticleType, TargetUserName and ParentId. Every other field, including
     * the ugc* ones and isChanged, is printed.
     */
    @Override
    public String toString() {
        return "Message{Id='" + this.Id + '\'' + ", ID='" + this.ID + '\'' + ", TargetType='" + this.TargetType + '\'' + ", UserName='" + this.UserName + '\'' + ", AvatarUrl='" + this.AvatarUrl + '\'' + ", MessageType='" + this.MessageType + '\'' + ", TargetContent='" + this.TargetContent + '\'' + ", Content='" + this.Content + '\'' + ", TargetUserId='" + this.TargetUserId + '\'' + ", CreatedBy='" + this.CreatedBy + '\'' + ", CreatedDate='" + this.CreatedDate + '\'' + ", TargetId='" + this.TargetId + '\'' + ", SendDate='" + this.SendDate + '\'' + ", ArticleId='" + this.ArticleId + '\'' + ", TaskId='" + this.TaskId + '\'' + ", Title='" + this.Title + '\'' + ", ReplyTitle='" + this.ReplyTitle + '\'' + ", Description='" + this.Description + '\'' + ", Type='" + this.Type + '\'' + ", TypeID='" + this.TypeID + '\'' + ", Url='" + this.Url + '\'' + ", CustomerId='" + this.CustomerId + '\'' + ", itemType=" + this.itemType + ", videoCover='" + this.videoCover + '\'' + ", imageCover='" + this.imageCover + '\'' + ", articleTextContent='" + this.articleTextContent + '\'' + ", article=" + this.article + ", hasRead=" + this.hasRead + ", ugcCreatedBy='" + this.ugcCreatedBy + '\'' + ", ugcId='" + this.ugcId + '\'' + ", ugcAvatarUrl='" + this.ugcAvatarUrl + '\'' + ", ugcArticleId='" + this.ugcArticleId + '\'' + ", ugcContent='" + this.ugcContent + '\'' + ", ugcTargetUserId='" + this.ugcTargetUserId + '\'' + ", ugcCreatedDate='" + this.ugcCreatedDate + '\'' + ", ugcUserName='" + this.ugcUserName + '\'' + ", isChanged=" + this.isChanged + '}';
    }
}
