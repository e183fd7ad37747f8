/*
 * Request body for creating an article: activity, author display data, location, price, title, a
 * download flag and the ids of attached resources. It has setters only, so the values leave the
 * object only through reflection, such as JSON serialisation.
 */
package com.torderio.cn.productzone.model.article;

import java.util.List;

public class CreateArticleRequest {
    private String activityId;
    private String activityName;
    private String avatarUrl;
    private String currentCity;
    private String displayName;
    private String geoLocation;
    private String latitude;
    private String longitude;
    /**
     * Sent as a String, while Article stores price as a float.
     */
    private String price;
    /**
     * Ids of the resources to attach, rather than Resource objects; may be null when no setter
     * call supplied it.
     */
    private List<String> resourceIds;
    private String title;
    /**
     * Capitalised field name, so a name-based mapping writes the key UGCDownLoad exactly as
     * spelled; it defaults to false when never set.
     */
    private boolean UGCDownLoad;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setResourceIds(List<String> resourceIds) {
        this.resourceIds = resourceIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUGCDownLoad(boolean UGCDownLoad) {
        this.UGCDownLoad = UGCDownLoad;
    }
}
