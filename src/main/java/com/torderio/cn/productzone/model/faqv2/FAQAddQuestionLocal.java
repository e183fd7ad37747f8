/*
 * Mutable holder in which every field has a getter and a setter: the ansmous flag, answerId,
 * comment, questionCategoryId and an int questionId.
 */
package com.torderio.cn.productzone.model.faqv2;

public class FAQAddQuestionLocal {
    private boolean ansmous;
    private String answerId;
    private String comment;
    private String questionCategoryId;
    /**
     * questionCategoryId is a string but questionId is an int, so an unset questionId reads as 0,
     * not null.
     */
    private int questionId;

    /**
     * Uses the is prefix because the field is a primitive boolean.
     */
    public boolean isAnsmous() {
        return ansmous;
    }

    public void setAnsmous(boolean ansmous) {
        this.ansmous = ansmous;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getQuestionCategoryId() {
        return questionCategoryId;
    }

    public void setQuestionCategoryId(String questionCategoryId) {
        this.questionCategoryId = questionCategoryId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
