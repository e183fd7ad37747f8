/*
 * Response type that adds a list of HomeFaq questions to the fields inherited from
 * BaseMetaDataResponse; the list is stored and returned as given.
 */
package com.torderio.cn.productzone.model.home;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class HomeFaqResponse extends BaseMetaDataResponse {
    private List<HomeFaq> questions;

    public List<HomeFaq> getQuestions() {
        return questions;
    }

    public void setQuestions(List<HomeFaq> questions) {
        this.questions = questions;
    }
}
