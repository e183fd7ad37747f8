/*
 * Describes one media item: its server metadata such as type, size, dimensions, dates and URIs,
 * its link to an article, and local upload state. The class extends DBFlow's BaseModel and
 * implements Serializable, so one object can be saved locally and also passed whole between
 * components. Most fields are plain getter and setter pairs. The one behaviour is addToUploadList,
 * which makes sure Id is not empty, then saves the object, then appends it to the caller's list,
 * in that order.
 */
package com.torderio.cn.productzone.model.article;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class Resource extends BaseModel implements Serializable {
    /**
     * The three BGCArticle fields hold an article's id, title and EnvelopUrl as plain strings,
     * copied exactly as given.
     */
    private String BGCArticleEnvelopUrl;
    private String BGCArticleId;
    private String BGCArticleTitle;
    private String CompletedDate;
    private String CoverUrl;
    private String CreatedBy;
    private String CreatedDate;
    /**
     * Duration, Height and Width are ints that default to 0, so a value of 0 cannot be told apart
     * from one that was never set.
     */
    private int Duration;
    private String FileName;
    private int Height;
    /**
     * Id may start null or empty, and addToUploadList replaces either with a random UUID string
     * before saving.
     */
    private String Id;
    private String ObjectKey;
    private String ScreenOrientation;
    private String Text;
    private String Type;
    private String URI;
    private String UpdatedBy;
    private String UpdatedDate;
    private int Width;
    private String contentHash;
    /**
     * contentLength is a String while size is a long; the two are stored separately and never
     * compared or reconciled here.
     */
    private String contentLength;
    private String contentType;
    /**
     * aid is a primitive long that reads 0 until it is set.
     */
    private long aid;
    private String guid;
    /**
     * requesting is a boxed Boolean with three states: null, true and false. Unboxing a null into
     * a boolean throws NullPointerException.
     */
    private Boolean requesting;
    private String status;
    private String originalURL;
    private long size;
    /**
     * url has only a getter here and is a separate field from URI and originalURL.
     */
    private String url;

    public String getBGCArticleEnvelopUrl() {
        return BGCArticleEnvelopUrl;
    }

    public void setBGCArticleEnvelopUrl(String BGCArticleEnvelopUrl) {
        this.BGCArticleEnvelopUrl = BGCArticleEnvelopUrl;
    }

    public String getBGCArticleId() {
        return BGCArticleId;
    }

    public void setBGCArticleId(String BGCArticleId) {
        this.BGCArticleId = BGCArticleId;
    }

    public String getBGCArticleTitle() {
        return BGCArticleTitle;
    }

    public void setBGCArticleTitle(String BGCArticleTitle) {
        this.BGCArticleTitle = BGCArticleTitle;
    }

    public String getCompletedDate() {
        return CompletedDate;
    }

    public void setCompletedDate(String CompletedDate) {
        this.CompletedDate = CompletedDate;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String CoverUrl) {
        this.CoverUrl = CoverUrl;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int Height) {
        this.Height = Height;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getObjectKey() {
        return ObjectKey;
    }

    public void setObjectKey(String ObjectKey) {
        this.ObjectKey = ObjectKey;
    }

    public String getScreenOrientation() {
        return ScreenOrientation;
    }

    public void setScreenOrientation(String ScreenOrientation) {
        this.ScreenOrientation = ScreenOrientation;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getURI() {
        return URI;
    }

    public void setURI(String URI) {
        this.URI = URI;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(String UpdatedBy) {
        this.UpdatedBy = UpdatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String UpdatedDate) {
        this.UpdatedDate = UpdatedDate;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int Width) {
        this.Width = Width;
    }

    public String getContentHash() {
        return contentHash;
    }

    public void setContentHash(String contentHash) {
        this.contentHash = contentHash;
    }

    public String getContentLength() {
        return contentLength;
    }

    public void setContentLength(String contentLength) {
        this.contentLength = contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Boolean getRequesting() {
        return requesting;
    }

    public void setRequesting(Boolean requesting) {
        this.requesting = requesting;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOriginalURL() {
        return originalURL;
    }

    public void setOriginalURL(String originalURL) {
        this.originalURL = originalURL;
    }

    public String getUrl() {
        return url;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Gives a resource without an Id a new local one, stores it and appends it to uploadList.
     */
    public void addToUploadList(List<Resource> uploadList) {
        // TextUtils.isEmpty treats null and "" alike, so both get a fresh 36-character id in
        // 8-4-4-4-12 hex form. An existing non-empty Id is kept, so calling this twice does not
        // change the id.
        if (TextUtils.isEmpty(Id)) {
            Id = UUID.randomUUID().toString();
        }
        // The save runs after the id is assigned, so the stored row carries the same Id as the
        // object placed in the list. DBFlow's save inserts the row or updates it, depending on
        // whether the row already exists.
        save();
        // The list is not checked for duplicates, so two calls append the same object twice. A
        // null uploadList throws NullPointerException here, after the save has already happened.
        uploadList.add(this);
    }
}
