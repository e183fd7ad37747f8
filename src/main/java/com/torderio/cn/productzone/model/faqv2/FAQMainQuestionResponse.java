/*
 * Response holder for a list of QuestionMain categories that extends BaseGroupMetaDataResponse
 * rather than BaseMetaDataResponse, and only stores and returns the list.
 */
package com.torderio.cn.productzone.model.faqv2;

import com.torderio.cn.productzone.model.BaseGroupMetaDataResponse;

import java.util.List;

public class FAQMainQuestionResponse extends BaseGroupMetaDataResponse {

    private List<QuestionMain> categories;

    public List<QuestionMain> getCategories() {

        return categories;
    }

    public void setCategories(List<QuestionMain> categories) {

        this.categories = categories;
    }

}
