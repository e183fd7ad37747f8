/*
 * Mutable, serializable group member that extends DBFlow's BaseModel, the base that gives a model
 * its own save, update and delete calls. It holds identity and contact strings, body details as
 * strings, a join time, an avatar, a record count and four lists of GroupTag. activities, name and
 * matchedTags have only getters, so they are never set through this class.
 */
package com.torderio.cn.productzone.model.group;

import com.raizlabs.android.dbflow.structure.BaseModel;
import java.io.Serializable;
import java.util.List;

public class GroupUser extends BaseModel implements Serializable {
    private String id;
    private String memoName;
    private String phoneNumber;
    private String nickName;
    /**
     * A boxed Integer, so it can be null when unknown. Unboxing it into an int without a null
     * check throws NullPointerException.
     */
    private Integer sex;
    private String region;
    /**
     * height and weight are strings, so any numeric use needs parsing by the reader.
     */
    private String height;
    private String weight;
    private long joinTime;
    private String avatar;
    private int recordCount;
    private List<GroupTag> activities;
    /**
     * Separate from nickName and memoName; none of the three is derived from another.
     */
    private String name;
    private List<GroupTag> tags;
    private List<GroupTag> wechatGroups;
    private List<GroupTag> matchedTags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemoName() {
        return memoName;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<GroupTag> getActivities() {
        return activities;
    }

    public String getName() {
        return name;
    }

    public List<GroupTag> getTags() {
        return tags;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to that list
     * show up here.
     */
    public void setTags(List<GroupTag> tags) {
        this.tags = tags;
    }

    public List<GroupTag> getWechatGroups() {
        return wechatGroups;
    }

    public void setWechatGroups(List<GroupTag> wechatGroups) {
        this.wechatGroups = wechatGroups;
    }

    public List<GroupTag> getMatchedTags() {
        return matchedTags;
    }
}
