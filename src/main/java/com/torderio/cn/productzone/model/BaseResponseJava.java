/*
 * Response body holding a ResponseStatus object, read from the JSON key "ResponseStatus", plus an
 * int share count. The share count stays 0 until it is set.
 */
package com.torderio.cn.productzone.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponseJava {
    @SerializedName("ResponseStatus")
    private ResponseStatusEntity ResponseStatus;
    /**
     * 分享次数
     */
    private int shareCount;

    public ResponseStatusEntity getResponseStatus() {
        return ResponseStatus;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setResponseStatus(ResponseStatusEntity responseStatus) {
        ResponseStatus = responseStatus;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
