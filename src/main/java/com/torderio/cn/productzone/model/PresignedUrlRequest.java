/*
 * Describes a request for a presigned object URL: expiry in seconds, an id, an object key and a
 * setPublic flag held as a String. It has setters only, so its values leave the object only
 * through reflection, such as JSON serialisation.
 */
package com.torderio.cn.productzone.model;

public class PresignedUrlRequest {
    private int expireSeconds;
    private String id;
    private String objectKey;
    private String setPublic;

    public void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public void setSetPublic(String setPublic) {
        this.setPublic = setPublic;
    }
}
