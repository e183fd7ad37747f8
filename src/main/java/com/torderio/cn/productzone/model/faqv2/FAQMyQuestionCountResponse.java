/*
 * Plain holder for a single int count of the user's questions, which reads as 0 when never set.
 */
package com.torderio.cn.productzone.model.faqv2;

public class FAQMyQuestionCountResponse {
    private int myQuestionsCount;

    public int getMyQuestionsCount() {
        return myQuestionsCount;
    }

    public void setMyQuestionsCount(int myQuestionsCount) {
        this.myQuestionsCount = myQuestionsCount;
    }
}
