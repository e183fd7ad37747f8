/*
 * Holds one activity entry's id, type, title, description and image link as read-only strings.
 * activityType is a plain String rather than an enum, so no set of allowed values is enforced
 * here.
 */
package com.torderio.cn.productzone.model.dashboard;

public class SectionActivityItem {
    private String activityType;
    private String description;
    private String id;
    private String imgUrl;
    private String title;

    public String getActivityType() {
        return activityType;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
