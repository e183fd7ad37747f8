/*
 * Carries a set of upload request headers as one object. The Gson annotations map each field to
 * its header-style key, including hyphenated names that cannot be Java identifiers.
 */
package com.torderio.cn.productzone.model;

import com.google.gson.annotations.SerializedName;

public class CreateS3UploadHeader {

    @SerializedName("Authorization")
    private String authorization;

    /**
     * This is a primitive long, so a JSON object without this key leaves it at 0 rather than null.
     */
    @SerializedName("Content-Length")
    private long contentLength;

    @SerializedName("Content-Type")
    private String contentType;

    @SerializedName("X-Amz-Content-SHA256")
    private String xAmzContentSHA256;

    /**
     * This key is lower-case while the other amz key is mixed case. Gson matches keys exactly, so
     * each spelling must stay as written.
     */
    @SerializedName("x-amz-date")
    private String xAmzDate;

    public String getAuthorization() {
        return authorization;
    }

    public long getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public String getxAmzContentSHA256() {
        return xAmzContentSHA256;
    }

    public String getxAmzDate() {
        return xAmzDate;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setxAmzContentSHA256(String xAmzContentSHA256) {
        this.xAmzContentSHA256 = xAmzContentSHA256;
    }

    public void setxAmzDate(String xAmzDate) {
        this.xAmzDate = xAmzDate;
    }
}
