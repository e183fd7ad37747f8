/*
 * Holds a report as four mutable strings: the id and type of the reported object, an articleID and
 * a free-text reason.
 */
package com.torderio.cn.productzone.model.comment;

public class ReportObjectRequest {
    /**
     * No field is required or checked, so any of the four may be null or empty when the object is
     * passed on.
     */
    private String articleID;
    private String id;
    private String reason;
    private String type;

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
