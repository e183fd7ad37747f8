/*
 * Read-only response carrying an errorCode, a message and a tagId, all three as strings.
 */
package com.torderio.cn.productzone.model.group;

public class AddTagResponse {
    private String errorCode;
    private String message;
    private String tagId;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getTagId() {
        return tagId;
    }
}
