/*
 * Describes a live stream's title and link plus three flags, all of them write-only through
 * setters.
 */
package com.torderio.cn.productzone.model.article;

public class LiveInfo {
    /**
     * The three booleans read as false until their setters are called.
     */
    private boolean canDownload;
    private boolean enablePortrait;
    private boolean live;
    private String title;
    private String url;

    public void setCanDownload(boolean canDownload) {
        this.canDownload = canDownload;
    }

    public void setEnablePortrait(boolean enablePortrait) {
        this.enablePortrait = enablePortrait;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
