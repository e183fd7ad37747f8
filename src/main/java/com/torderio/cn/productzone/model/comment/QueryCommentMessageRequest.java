/*
 * Query holding three mutable strings: limit, messageDate and messageType.
 */
package com.torderio.cn.productzone.model.comment;

public class QueryCommentMessageRequest {
    /**
     * limit is a String rather than an int, so a count is passed as text, for example "20".
     * Nothing here checks that the value is numeric.
     */
    private String limit;
    private String messageDate;
    private String messageType;

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
