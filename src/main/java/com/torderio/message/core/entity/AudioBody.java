package com.torderio.message.core.entity;

/**
 * Body of a voice message: the uploaded file's url and its length in seconds.
 */
public class AudioBody {

    private String url;
    private int length;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
