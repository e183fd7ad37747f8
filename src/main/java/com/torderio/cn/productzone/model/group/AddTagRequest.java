/*
 * Write-only request to add a tag: a long groupId, a tagName, a userId and an int tagType. There
 * are no getters to read them back.
 */
package com.torderio.cn.productzone.model.group;

public class AddTagRequest {
    private long groupId;
    private String tagName;
    private int tagType;
    private String userId;

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
