/*
 * Serializable, read-only view of one answer: its content, answerId, answerTime as a string, the
 * answering user's id, a nickname and attached resources.
 */
package com.torderio.cn.productzone.model.faqv2;

import java.io.Serializable;

import com.torderio.cn.productzone.model.faq.FAQResource;
import java.util.List;

public class QuestionAnswerV2 implements Serializable {
    private String answerContent;
    private String answerId;
    private String answerTime;
    private String answerUserId;
    private String nickname;
    /**
     * FAQResource is Serializable too, so the answer can be serialized together with its resources
     * if the list implementation is serializable.
     */
    private List<FAQResource> resources;

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerId() {
        return answerId;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public List<FAQResource> getResources() {
        return resources;
    }
}
