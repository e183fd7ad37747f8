/*
 * Response holder for favourited questions, kept as a QuestionV2 list with metadata inherited from
 * BaseMetaDataResponse, with only a getter and a setter.
 */
package com.torderio.cn.productzone.model.faqv2;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class GetQuestionsMyFavResponseV2 extends BaseMetaDataResponse {
    private List<QuestionV2> questions;

    public List<QuestionV2> getQuestions() {

        return questions;
    }

    public void setQuestions(List<QuestionV2> questions) {

        this.questions = questions;
    }

}
