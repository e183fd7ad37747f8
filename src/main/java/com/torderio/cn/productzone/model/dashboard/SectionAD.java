/*
 * Describes one section ad: an image, a title, a target given by id, type or URL, three feature
 * flags and a list of user roles.
 */
package com.torderio.cn.productzone.model.dashboard;

import java.util.List;

public class SectionAD {
    /**
     * comment, favorite and share are boxed Booleans with getters only. A null result unboxed in a
     * condition throws NullPointerException, while comparing with Boolean.TRUE treats null as
     * false.
     */
    private Boolean comment;
    private Boolean favorite;
    private String imgUrl;
    private Boolean share;
    private String targetId;
    private String targetType;
    private String targetUrl;
    private String title;
    /**
     * userRoles is read-only and may be null, and a missing list and an empty list are different
     * values here.
     */
    private List<String> userRoles;

    public Boolean isComment() {
        return comment;
    }

    public Boolean isFavorite() {
        return favorite;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Boolean isShare() {
        return share;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getUserRoles() {
        return userRoles;
    }
}
