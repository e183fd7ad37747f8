/*
 * Holds a short-link service reply: the original URL, the shortened one and an error text.
 */
package com.torderio.cn.productzone.model;

import com.google.gson.annotations.SerializedName;

public class ShortUrlResponse {

    /**
     * long and short are Java keywords, so the fields are named longX and shortX and mapped back
     * to those keys with SerializedName.
     */
    @SerializedName("long")
    private String longX;

    private String error;

    @SerializedName("short")
    private String shortX;

    public String getError() {
        return error;
    }

    public String getLongX() {
        return longX;
    }

    public String getShortX() {
        return shortX;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setLongX(String longX) {
        this.longX = longX;
    }

    public void setShortX(String shortX) {
        this.shortX = shortX;
    }
}
