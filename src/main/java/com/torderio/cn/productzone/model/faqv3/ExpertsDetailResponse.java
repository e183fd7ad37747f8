/*
 * Gathers an expert's detail data: the ExpertBean profile, whether a question can be asked,
 * several counts, and lists of QuestionsBean and RatesBean items. The counts are answers,
 * unanswered questions, questions and rates. Counts and lists are set independently, so
 * questionCount need not equal the size of questions, nor rateCount the size of rates.
 */
package com.torderio.cn.productzone.model.faqv3;

import java.util.List;

public class ExpertsDetailResponse {


    private int answerNum;

    /**
     * False until set, and read through isCanAskQuestion.
     */
    private boolean canAskQuestion;

    /**
     * Null until set; getExpert hands back the same ExpertBean reference, so edits made through it
     * change this response.
     */
    private ExpertBean expert;

    private int noAnswerNum;

    private int questionCount;

    private List<QuestionsBean> questions;

    private int rateCount;

    private List<RatesBean> rates;


    public int getAnswerNum() {
        return answerNum;
    }


    public ExpertBean getExpert() {
        return expert;
    }


    public int getNoAnswerNum() {
        return noAnswerNum;
    }


    public int getQuestionCount() {
        return questionCount;
    }


    public List<QuestionsBean> getQuestions() {
        return questions;
    }


    public int getRateCount() {
        return rateCount;
    }


    public List<RatesBean> getRates() {
        return rates;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }


    public boolean isCanAskQuestion() {
        return canAskQuestion;
    }

    public void setCanAskQuestion(boolean canAskQuestion) {
        this.canAskQuestion = canAskQuestion;
    }

    public void setExpert(ExpertBean expert) {
        this.expert = expert;
    }

    public void setNoAnswerNum(int noAnswerNum) {
        this.noAnswerNum = noAnswerNum;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public void setRateCount(int rateCount) {
        this.rateCount = rateCount;
    }

    public void setRates(List<RatesBean> rates) {
        this.rates = rates;
    }

}
