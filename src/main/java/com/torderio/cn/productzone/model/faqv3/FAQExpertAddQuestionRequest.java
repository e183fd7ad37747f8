/*
 * Holds the values for posting a question: an expert category id, an anonymity value, the question
 * text, ids of attached resources and a timestamp. These come on top of whatever BaseRequest
 * carries. Setters store values unchecked.
 */
package com.torderio.cn.productzone.model.faqv3;

import com.torderio.cn.productzone.model.BaseRequest;

import java.util.List;

public class FAQExpertAddQuestionRequest extends BaseRequest {

    private String expertCategoryId;

    /**
     * An int rather than a boolean, unlike the isAnonymous flags in the rating classes; the setter
     * accepts any int value.
     */
    private int isAnonymous; // 匿名

    private String questionContent; // 问题内容

    private List<Integer> questionResourceIds;

    /**
     * Nothing here derives this from the clock; it holds whatever the setter received, or 0 if
     * never set.
     */
    private long todayZeroTimestamp;

    public String getExpertCategoryId() {
        return expertCategoryId;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public List<Integer> getQuestionResourceIds() {
        return questionResourceIds;
    }


    public long getTodayZeroTimestamp() {
        return todayZeroTimestamp;
    }

    public void setExpertCategoryId(String expertCategoryId) {
        this.expertCategoryId = expertCategoryId;
    }

    public void setIsAnonymous(int anonymous) {
        isAnonymous = anonymous;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionResourceIds(List<Integer> questionResourceIds) {
        this.questionResourceIds = questionResourceIds;
    }

    public void setTodayZeroTimestamp(long todayZeroTimestamp) {
        this.todayZeroTimestamp = todayZeroTimestamp;
    }


}
