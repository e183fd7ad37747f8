/*
 * One entry of a list: the comment's type and content, the author id, a nickname, the creation
 * time as a long, and an avatar URL. Every field except avatarUrl has a getter and a setter;
 * avatarUrl is write-only here.
 */
package com.torderio.cn.productzone.model.faqv2;

public class FAQDetailReaskList {
    private String avatarUrl;
    private int commentType;
    private String content;
    private String createdBy;
    /**
     * Kept as a long, unlike answerTime in QuestionAnswerV2, which is a string, so the two times
     * need different handling.
     */
    private long createdDate;
    private String nickName;

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
