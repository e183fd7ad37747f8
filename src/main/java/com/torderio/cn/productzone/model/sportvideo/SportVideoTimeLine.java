/*
 * Read-only record of one timeline entry about a user's video activity. Only the follow status can
 * be changed after creation.
 */
package com.torderio.cn.productzone.model.sportvideo;

public class SportVideoTimeLine {
    private String categoryName;
    private int completeNum;
    /**
     * This is kept as a long; the class does no date conversion.
     */
    private long createdDate;
    private int followStatus;
    private String userId;
    private String userName;
    private String userUrl;
    private String videoName;
    /**
     * The order is text, so sorting by it is lexical: "10" comes before "2".
     */
    private String videoOrder;

    public String getCategoryName() {
        return categoryName;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    /**
     * This is the only setter, so the follow state can be updated in place while every other field
     * keeps what was filled in.
     */
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoOrder() {
        return videoOrder;
    }
}
