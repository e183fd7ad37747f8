/*
 * Serializable draft of a timeline post: activity id and name, text, image references and resource
 * ids. Only the activity fields, the content and the local image list have setters. imgUrl, images
 * and resourceIds can only be filled by something that writes fields directly.
 */
package com.torderio.cn.productzone.model.timeline;

import java.io.Serializable;

import java.util.List;

public class TimeLineOutSideModel implements Serializable {
    private String activityId;
    private String activityName;
    private String content;
    private String imgUrl;
    /**
     * This list is the only field of list type; the setter stores the given list itself, so later
     * changes by the caller show here.
     */
    private List<String> localImageURI;
    /**
     * Images and resourceIds are single strings, not lists; any splitting of them is left to
     * callers.
     */
    private String images;
    private String resourceIds;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getLocalImageURI() {
        return localImageURI;
    }

    public void setLocalImageURI(List<String> localImageURI) {
        this.localImageURI = localImageURI;
    }

    public String getImages() {
        return images;
    }

    public String getResourceIds() {
        return resourceIds;
    }
}
