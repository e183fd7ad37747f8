/*
 * Serializable description of one media item: cover, name and URL strings plus an int width and
 * height. Every field except canBeDownload has a getter and a setter; that flag can only be set,
 * and it defaults to false.
 */
package com.torderio.cn.productzone.model;

import java.io.Serializable;

public class MediaModel implements Serializable {
    private boolean canBeDownload;
    private String cover;
    /**
     * Width and height are ints that read 0 until set, so a caller that divides by either must
     * check for zero first.
     */
    private int height;
    private String name;
    private String url;
    private int width;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCanBeDownload(boolean canBeDownload) {
        this.canBeDownload = canBeDownload;
    }
}
