/*
 * Response carrying the list of QuestionEvent entries read from the "QuestionEventList" key, on
 * top of the fields of BaseFAQMetaDataResponse. The list stays null when the key is absent, so
 * callers must check before iterating.
 */
package com.torderio.cn.productzone.model.faq;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseFAQMetaDataResponse;

import java.util.List;

public class GetQuestionEventListResponse extends BaseFAQMetaDataResponse {

    @SerializedName("QuestionEventList")
    private List<QuestionEvent> questionEventList;

    public List<QuestionEvent> getQuestionEventList() {
        return questionEventList;
    }

    public void setQuestionEventList(List<QuestionEvent> questionEventList) {
        this.questionEventList = questionEventList;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, and each QuestionEvent shows Object's default
        // class-and-hash form because QuestionEvent does not override toString.
        return "GetQuestionEventsByIdResponse{" +
                "questionEvent=" + getQuestionEventList() +
                '}';
    }
}
