/*
 * Holds one answer as plain mutable state: its text, a numeric id, a time, the answering user's
 * id, avatar and nick name, and a list of attached ResourcesBean items. Every getter returns its
 * field as stored, and every setter overwrites it with no checks. Null strings and a null
 * resources list are therefore kept exactly as given.
 */
package com.torderio.cn.productzone.model.faqv3;

import java.util.List;

public class AnswerBean {

    private String answerContent;

    private int answerId;

    /**
     * A long copied as given, with no unit conversion here; it is 0 until setAnswerTime runs.
     */
    private long answerTime;

    private String answerUserId;

    private String avatarUrl;

    private String nickName;

    /**
     * The list reference is stored and returned directly, so changes a caller makes through it
     * show up in this object.
     */
    private List<ResourcesBean> resources;

    public String getAnswerContent() {
        return answerContent;
    }


    public int getAnswerId() {
        return answerId;
    }


    public long getAnswerTime() {
        return answerTime;
    }


    public String getAnswerUserId() {
        return answerUserId;
    }


    public String getAvatarUrl() {
        return avatarUrl;
    }


    public String getNickName() {
        return nickName;
    }


    public List<ResourcesBean> getResources() {
        return resources;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setResources(List<ResourcesBean> resources) {
        this.resources = resources;
    }

}
