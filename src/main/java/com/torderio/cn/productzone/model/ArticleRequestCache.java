/*
 * Holds the data of one article entry: title, price, resource ids, status, display name and avatar
 * URL, creation date, activity, customer, source, location and city, plus a UGC download flag.
 * Each getter and setter stores and returns its value as given, with no validation or conversion.
 * It inherits DBFlow's BaseModel operations and is Serializable, so a whole instance can be
 * written out with Java serialization.
 */
package com.torderio.cn.productzone.model;

import com.raizlabs.android.dbflow.structure.BaseModel;
import java.io.Serializable;

public class ArticleRequestCache extends BaseModel implements Serializable {
    /**
     * A primitive long, so a new instance reads 0 until setId is called.
     */
    private long id;
    private String title;
    /**
     * A whole-number int, so an unset price reads 0.
     */
    private int price;
    /**
     * Kept as one String, not a list; this class neither splits nor checks it.
     */
    private String resIds;
    private String status;
    private String articleId;
    private String displayName;
    private String avatarUrl;
    /**
     * Stored as text, and nothing here parses or checks its format.
     */
    private String createdDate;
    private String activityId;
    private String customerId;
    private String comefrom;
    /**
     * Latitude and Longitude are Strings, so no numeric range check happens here, and a value such
     * as 91 is stored unchanged.
     */
    private String Latitude;
    private String Longitude;
    private String GeoLocation;
    private String CurrentCity;
    private String activityName;
    /**
     * Defaults to false. Its getter is getUGCDownLoad, with a get prefix rather than is.
     */
    private boolean UGCDownLoad;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getResIds() {
        return resIds;
    }

    public void setResIds(String resIds) {
        this.resIds = resIds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getComefrom() {
        return comefrom;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getGeoLocation() {
        return GeoLocation;
    }

    public void setGeoLocation(String GeoLocation) {
        this.GeoLocation = GeoLocation;
    }

    public String getCurrentCity() {
        return CurrentCity;
    }

    public void setCurrentCity(String CurrentCity) {
        this.CurrentCity = CurrentCity;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public boolean getUGCDownLoad() {
        return UGCDownLoad;
    }

    public void setUGCDownLoad(boolean UGCDownLoad) {
        this.UGCDownLoad = UGCDownLoad;
    }
}
