/*
 * Serializable tag with a tagId, a tagName, an int count and a long createdTime. Every field
 * except count has a setter, so count stays 0 unless filled reflectively. GroupUser keeps lists of
 * these for its activities, tags, wechatGroups and matchedTags.
 */
package com.torderio.cn.productzone.model.group;

import java.io.Serializable;

public class GroupTag implements Serializable {
    private int count;
    private long createdTime;
    private String tagId;
    private String tagName;

    public long getCreatedTime() {
        return createdTime;
    }

    public int getCount() {
        return count;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }
}
