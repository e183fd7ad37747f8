/*
 * Request body that describes a file: its content hash, length and type, an object key, an int
 * resourceType, and height and width as strings. Hash, length, type and key each have a getter and
 * a setter. height, resourceType and width can be set but not read back through this class.
 */
package com.torderio.cn.productzone.model.faq;

public class FAQCreateS3AuthRequest {
    private String contentHash;
    /**
     * Stored as a long, so lengths above 2147483647 bytes still fit without overflow.
     */
    private long contentLength;
    private String contentType;
    private String height;
    private String objectKey;
    private int resourceType;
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

    public void setHeight(String height) {
        this.height = height;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
