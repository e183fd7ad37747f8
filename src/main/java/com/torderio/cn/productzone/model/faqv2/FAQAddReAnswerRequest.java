/*
 * Request with comment text, an int commentType and an int questionId. The first two can be read
 * back; questionId is write-only.
 */
package com.torderio.cn.productzone.model.faqv2;

public class FAQAddReAnswerRequest {
    private String commentContent;
    /**
     * Defaults to 0 when never set.
     */
    private int commentType;
    private int questionId;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
