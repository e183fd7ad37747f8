/*
 * Collects the values for submitting a rating: expert category id, question id as a string, text,
 * anonymity flag, numeric rate type and a list of label ids. The only constructor takes all six,
 * so every instance starts with them passed in, though any object argument may be null.
 */
package com.torderio.cn.productzone.model.faqv3;

import java.util.List;

public class EvaluationsRequest {


    private String content;

    private String expertCategoryId;

    private boolean isAnonymous;

    private List<Integer> labelIds;

    private String questionId;

    private int rateType;


    /**
     * The parameter order differs from the field order. Swapping the two leading String arguments
     * still compiles, so callers must pass the category id first and the question id second.
     */
    public EvaluationsRequest(String expertCategoryId, String questionId, String content,
            boolean isAnonymous, int rateType, List<Integer> labelIds) {
        this.expertCategoryId = expertCategoryId;
        this.questionId = questionId;
        this.content = content;
        this.isAnonymous = isAnonymous;
        this.rateType = rateType;
        this.labelIds = labelIds;
    }

    public String getContent() {
        return content;
    }


    public String getExpertCategoryId() {
        return expertCategoryId;
    }


    public boolean getIsAnonymous() {
        return isAnonymous;
    }


    /**
     * Reads the labelIds field under the accessor name getLableIds, which is paired with
     * setLableIds.
     */
    public List<Integer> getLableIds() {
        return labelIds;
    }


    public String getQuestionId() {
        return questionId;
    }


    public int getRateType() {
        return rateType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpertCategoryId(String expertCategoryId) {
        this.expertCategoryId = expertCategoryId;
    }

    public void setIsAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public void setLableIds(List<Integer> lableIds) {
        this.labelIds = lableIds;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }


}
