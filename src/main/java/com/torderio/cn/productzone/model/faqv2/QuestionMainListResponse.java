package com.torderio.cn.productzone.model.faqv2;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

/**
 * Carries categories like FAQMainQuestionResponse, but on BaseMetaDataResponse instead of the
 * grouped base.
 */
public class QuestionMainListResponse extends BaseMetaDataResponse {

    private List<QuestionMain> categories;

    public List<QuestionMain> getCategories() {

        return categories;
    }

    public void setCategories(List<QuestionMain> categories) {

        this.categories = categories;
    }

}
