/*
 * Write-only request for an answer: its text, an answerId, a list of resource ids, a privacy flag
 * and an int questionId.
 */
package com.torderio.cn.productzone.model.faqv2;

import java.util.List;

public class FAQAddAnswerRequest {
    private String answerContent;
    private String answerId;
    /**
     * Boxed Integer ids. The setter stores the caller's list itself, not a copy, so later changes
     * the caller makes to that list show through here.
     */
    private List<Integer> answerResourceIds;
    private boolean privacy;
    private int questionId;

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setAnswerResourceIds(List<Integer> answerResourceIds) {
        this.answerResourceIds = answerResourceIds;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
