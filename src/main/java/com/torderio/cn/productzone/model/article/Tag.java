/*
 * Serializable pair of a tag id and a tag name, both mutable and null at first. equals is not
 * overridden, so two tags with the same id are still distinct objects.
 */
package com.torderio.cn.productzone.model.article;

import java.io.Serializable;

public class Tag implements Serializable {
    private String tagId;
    private String tagName;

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
}
