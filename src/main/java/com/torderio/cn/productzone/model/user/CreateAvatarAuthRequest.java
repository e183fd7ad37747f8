/*
 * Request body describing content to upload: a hash, a length, a type and a device id. It has
 * setters only.
 */
package com.torderio.cn.productzone.model.user;

public class CreateAvatarAuthRequest {
    private String contentHash;
    /**
     * The length is carried as a String, so the caller converts the byte count to text before
     * setting it.
     */
    private String contentLength;
    private String contentType;
    private String deviceID;

    public void setContentHash(String contentHash) {
        this.contentHash = contentHash;
    }

    public void setContentLength(String contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
