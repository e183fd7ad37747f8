/*
 * Gson-mapped payload holding a question id and a share type, both strings, under keys equal to
 * their field names. It extends BaseResponseDto, so it also carries that class's inherited
 * members.
 */
package com.torderio.cn.productzone.model.faq;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class PostFAQShareRequest extends BaseResponseDto {

    @SerializedName("questionId")
    private String questionId;

    @SerializedName("shareType")
    private String shareType;

    public String getQuestionId() {
        return questionId;
    }

    public String getShareType() {
        return shareType;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
