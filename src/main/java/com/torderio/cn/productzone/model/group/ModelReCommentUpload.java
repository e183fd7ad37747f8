/*
 * Holds a card id, an integer comment type and comment text, with a plain getter and setter for
 * each. None of the fields is validated.
 */
package com.torderio.cn.productzone.model.group;

public class ModelReCommentUpload {

    private String cardId;
    /**
     * This is a primitive int, so it reads 0 until setCommentsType is called, while the String
     * fields start as null.
     */
    private int commentsType;

    private String content;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getCommentsType() {
        return commentsType;
    }

    public void setCommentsType(int commentsType) {
        this.commentsType = commentsType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
