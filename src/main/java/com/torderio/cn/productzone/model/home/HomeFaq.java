/*
 * Stores one FAQ question as a DBFlow model: its category id, question id and text, and the asking
 * customer's id, nickname and avatar URL. Extending BaseModel adds DBFlow's save, update and
 * delete calls on top of the plain getter and setter pairs shown here.
 */
package com.torderio.cn.productzone.model.home;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class HomeFaq extends BaseModel {
    private String categoryId;
    private String questionId;
    private String nickName;
    private String customerId;
    private String avatarUrl;
    private String questionContent;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    /**
     * Plain assignment; no length or emptiness check is made on the question text.
     */
    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }
}
