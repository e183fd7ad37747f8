/*
 * Mutable holder of what a share shows: a title, content text, a share URL and a thumbnail icon
 * URL, each with a getter and a setter.
 */
package com.torderio.cn.productzone.model.faqv2;

public class FAQShareContentLocal {
    private String content;
    private String shareUrl;
    /**
     * Holds a URL string, not an image; fetching the image is up to whoever reads it.
     */
    private String thumbIconUrl;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getThumbIconUrl() {
        return thumbIconUrl;
    }

    public void setThumbIconUrl(String thumbIconUrl) {
        this.thumbIconUrl = thumbIconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
