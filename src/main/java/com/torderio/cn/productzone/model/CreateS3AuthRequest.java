/*
 * Carries the details of one piece of content for an S3 authorization request: content hash,
 * length, type, object key and resource type, plus media details. Those five core fields have
 * getters and setters, while duration, height, text, videoCover and width can only be set.
 */
package com.torderio.cn.productzone.model;

public class CreateS3AuthRequest {
    private String contentHash;
    /**
     * A long holds sizes beyond the int limit of 2,147,483,647 bytes, so a 3 GB file fits.
     */
    private long contentLength;
    private String contentType;
    /**
     * Duration and both dimensions are Strings, so the caller must format any numbers; nothing
     * here checks them.
     */
    private String duration;
    private String height;
    private String objectKey;
    private String resourceType;
    private String text;
    private String videoCover;
    private String width;

    public String getContentHash() {
        return contentHash;
    }

    public void setContentHash(String contentHash) {
        this.contentHash = contentHash;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
