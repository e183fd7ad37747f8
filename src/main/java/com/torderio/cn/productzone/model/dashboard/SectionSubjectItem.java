/*
 * Holds one subject item's id, title, image link and a target given by type and URL. All are
 * read-only strings that stay null until filled, and unlike SectionAD there is no target id field.
 */
package com.torderio.cn.productzone.model.dashboard;

public class SectionSubjectItem {
    private String id;
    private String imgUrl;
    private String targetType;
    private String targetUrl;
    private String title;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }
}
