package com.torderio.message.core.entity;

/**
 * Body of a picture message: the uploaded picture's url and an inline thumbnail.
 */
public class ImageBody {

    private String url;
    private String thumb;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
