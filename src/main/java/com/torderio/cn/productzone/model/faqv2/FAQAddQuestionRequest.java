/*
 * Request body for posting a new question. It carries the question text, the category the question
 * is filed under, the ids of attached resources and an anonymity flag, on top of whatever
 * BaseRequest adds. It has no logic beyond plain accessors.
 */
package com.torderio.cn.productzone.model.faqv2;

import com.torderio.cn.productzone.model.BaseRequest;

import java.util.List;

public class FAQAddQuestionRequest extends BaseRequest {

    private String                    questionContent;

    private String                    questionCategoryId;

    /**
     * The list holds boxed Integer ids and stays null unless setQuestionResourceIds is called.
     */
    private List<Integer>             questionResourceIds;

    /**
     * Held as an int rather than a boolean, so callers pass a numeric flag, and it is 0 when never
     * set.
     */
    private int                       isAnonymous;

    public String getQuestionContent() {

        return questionContent;
    }

    public int getIsAnonymous() {

        return isAnonymous;
    }

    public String getQuestionCategoryId() {

        return questionCategoryId;
    }

    public List<Integer> getQuestionResourceIds() {

        return questionResourceIds;
    }

    public void setIsAnonymous(int isAnonymous) {

        this.isAnonymous = isAnonymous;
    }

    public void setQuestionCategoryId(String questionCategoryId) {

        this.questionCategoryId = questionCategoryId;
    }

    public void setQuestionContent(String questionContent) {

        this.questionContent = questionContent;
    }

    public void setQuestionResourceIds(List<Integer> questionResourceIds) {

        this.questionResourceIds = questionResourceIds;
    }

}
