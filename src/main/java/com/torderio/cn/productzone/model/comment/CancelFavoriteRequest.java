/*
 * Holds a target id and a target type as write-only strings; nothing in this class reads them
 * back.
 */
package com.torderio.cn.productzone.model.comment;

public class CancelFavoriteRequest {
    private String targetID;
    private String targetType;

    public void setTargetID(String targetID) {
        this.targetID = targetID;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
