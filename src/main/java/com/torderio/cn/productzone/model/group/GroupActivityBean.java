/*
 * Serializable, read-only summary of one activity: its id and name, an int groupId and a
 * groupName, an image URL, and two int counts.
 */
package com.torderio.cn.productzone.model.group;

import java.io.Serializable;

public class GroupActivityBean implements Serializable {
    private String activityName;
    /**
     * An int here but a long in AddTagRequest, so narrowing a long id above 2147483647 into this
     * field would lose range.
     */
    private int groupId;
    private String groupName;
    private String id;
    private String imageUrl;
    private int latestCardCount;
    private int userCount;

    public String getActivityName() {
        return activityName;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLatestCardCount() {
        return latestCardCount;
    }

    public int getUserCount() {
        return userCount;
    }
}
