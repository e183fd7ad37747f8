/*
 * Response holder for a question's follow-up comments, kept as a list of FAQDetailReaskList
 * entries next to the metadata inherited from BaseMetaDataResponse, with only a getter and a
 * setter.
 */
package com.torderio.cn.productzone.model.faqv2;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class FAQDetailReaskResponse extends BaseMetaDataResponse {

    private List<FAQDetailReaskList> comments;

    public List<FAQDetailReaskList> getComments() {

        return comments;
    }

    public void setComments(List<FAQDetailReaskList> comments) {

        this.comments = comments;
    }

}
