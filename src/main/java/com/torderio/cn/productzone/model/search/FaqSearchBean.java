/*
 * One FAQ search hit: question and answer text, the category and expert category names, the expert
 * category user id, creator, nickname and an int question id. createdDate is a long rather than a
 * string, and isAnonymous is an int rather than a boolean, so callers compare it against a number.
 * Every field is read-only.
 */
package com.torderio.cn.productzone.model.search;

public class FaqSearchBean {
    private String answerContent;
    private String categoryName;
    private String createdBy;
    private long createdDate;
    private String expertCategoryName;
    private String expertCategoryUserId;
    private int isAnonymous;
    private String nickName;
    private String questionContent;
    private int questionId;

    public String getAnswerContent() {
        return answerContent;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getExpertCategoryName() {
        return expertCategoryName;
    }

    public String getExpertCategoryUserId() {
        return expertCategoryUserId;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public String getNickName() {
        return nickName;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public int getQuestionId() {
        return questionId;
    }
}
