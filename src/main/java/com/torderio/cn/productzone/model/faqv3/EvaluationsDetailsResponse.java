/*
 * Wraps a single RateBean that describes one rating: its text, an expert id, an anonymity flag, a
 * question id, a numeric rate type with its title, and a list of labels. The outer class only
 * holds the RateBean reference, so getRate returns null until setRate is called. Each nested class
 * is static and is filled through plain setters that store values unchecked.
 */
package com.torderio.cn.productzone.model.faqv3;

import java.util.List;

public class EvaluationsDetailsResponse {

    private RateBean rate;

    public RateBean getRate() {
        return rate;
    }


    public void setRate(RateBean rate) {
        this.rate = rate;
    }

    /**
     * Static nested, so it can be created without an enclosing EvaluationsDetailsResponse
     * instance.
     */
    public static class RateBean {
        private String content;

        private String expertId;

        private boolean isAnonymous;

        private List<LabelsBean> labels;

        private int questionId;

        private int rateType;

        private String rateTypeTitle;


        public String getContent() {
            return content;
        }


        public String getExpertId() {
            return expertId;
        }


        public List<LabelsBean> getLabels() {
            return labels;
        }


        public int getQuestionId() {
            return questionId;
        }


        public int getRateType() {
            return rateType;
        }


        public String getRateTypeTitle() {
            return rateTypeTitle;
        }


        /**
         * The getter adds the is prefix to the field name isAnonymous, giving isIsAnonymous; its
         * matching setter is setIsAnonymous.
         */
        public boolean isIsAnonymous() {
            return isAnonymous;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExpertId(String expertId) {
            this.expertId = expertId;
        }

        public void setIsAnonymous(boolean anonymous) {
            isAnonymous = anonymous;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setRateType(int rateType) {
            this.rateType = rateType;
        }

        public void setRateTypeTitle(String rateTypeTitle) {
            this.rateTypeTitle = rateTypeTitle;
        }

        /**
         * Pairs an integer label id with its text. It is a separate type from the same-named
         * LabelsBean nested in ExpertsAllTagsResponse, even though their fields match.
         */
        public static class LabelsBean {
            private String content;

            private int id;

            public String getContent() {
                return content;
            }


            public int getId() {
                return id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setId(int id) {
                this.id = id;
            }

        }
    }
}
