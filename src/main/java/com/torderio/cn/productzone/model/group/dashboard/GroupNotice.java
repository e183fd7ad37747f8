/*
 * Holds one group notice: the message text plus the sender's id, name and avatar. Avatar and user
 * name can be replaced after creation, while msg and userId can only be read.
 */
package com.torderio.cn.productzone.model.group.dashboard;

public class GroupNotice {
    private String avatar;
    private String msg;
    private String userId;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
