/*
 * Response wrapping a single QuestionEvent read from the capitalized "QuestionEvent" key,
 * alongside the fields inherited from BaseResponseDto.
 */
package com.torderio.cn.productzone.model.faq;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class GetQuestionEventsByIdResponse extends BaseResponseDto {

    @SerializedName("QuestionEvent")
    private QuestionEvent questionEvent;

    public QuestionEvent getQuestionEvent() {
        return questionEvent;
    }

    public void setQuestionEvent(QuestionEvent questionEvent) {
        this.questionEvent = questionEvent;
    }

    @Override
    public String toString() {
        // The event prints in Object's default class-and-hash form, because QuestionEvent does not
        // override toString.
        return "GetQuestionEventsByIdResponse{" +
                "questionEvent=" + questionEvent +
                '}';
    }
}
