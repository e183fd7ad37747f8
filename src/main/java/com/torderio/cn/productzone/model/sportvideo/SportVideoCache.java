/*
 * Plain data holder for one cached sport video: ids, links, names, two long counters, a status
 * code, a completion time and a check flag. It extends DBFlow's BaseModel and is Serializable.
 * Callers fill it field by field through the setters. Nothing here links one field to another or
 * checks any value.
 */
package com.torderio.cn.productzone.model.sportvideo;

import java.io.Serializable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class SportVideoCache extends BaseModel implements Serializable {
    private String id;
    private String customerId;
    private String categoryId;
    private String url;
    private String cover;
    /**
     * The class never relates total to download, so any ratio a caller derives from them must
     * guard against a total of 0.
     */
    private long total;
    /**
     * This is a long like total, so counts beyond the int range fit; a new object starts at 0.
     */
    private long download;
    private String categoryName;
    private String videoName;
    /**
     * This is a bare int; no constants in this class give its values a meaning.
     */
    private int status;
    /**
     * Duration is held as text rather than a number, so it cannot be summed or compared without
     * parsing.
     */
    private String duration;
    /**
     * This stays 0 on a new object until setCompleteTime is called.
     */
    private long completeTime;
    /**
     * This is false on a new object; only setCheck changes it.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getDownload() {
        return download;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(long completeTime) {
        this.completeTime = completeTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
