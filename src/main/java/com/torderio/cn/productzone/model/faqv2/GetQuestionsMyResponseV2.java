/*
 * Response holder for the user's own questions, stored under the field myQuestions as a QuestionV2
 * list, plus the metadata inherited from BaseMetaDataResponse.
 */
package com.torderio.cn.productzone.model.faqv2;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

/**
 * 我的提问列表
 */
public class GetQuestionsMyResponseV2 extends BaseMetaDataResponse {

    private List<QuestionV2> myQuestions;

    public List<QuestionV2> getMyQuestions() {

        return myQuestions;
    }

    public void setMyQuestions(List<QuestionV2> myQuestions) {

        this.myQuestions = myQuestions;
    }
}
