/*
 * Extends BaseMetaDataResponse with a list of QuestionV2 items, stored and returned as the same
 * reference and null until setQuestions runs.
 */
package com.torderio.cn.productzone.model.faqv3;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;

import java.util.List;

public class FAQExpertListResponse extends BaseMetaDataResponse {

    private List<QuestionV2> questions;

    public List<QuestionV2> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionV2> questions) {
        this.questions = questions;
    }


}
