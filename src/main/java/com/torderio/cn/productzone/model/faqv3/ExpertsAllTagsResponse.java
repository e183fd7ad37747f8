/*
 * Lists, for each rate type, the labels that go with it, plus a title and two description strings.
 * The outer class holds only the list of RateTypeLabelsBean entries. Each entry carries its rate
 * type number and its own label list, and each label pairs an integer id with text. Nothing links
 * rateType values across entries, so duplicates or gaps are kept as given.
 */
package com.torderio.cn.productzone.model.faqv3;

import java.util.List;

public class ExpertsAllTagsResponse {


    private List<RateTypeLabelsBean> rateTypeLabels;

    public List<RateTypeLabelsBean> getRateTypeLabels() {
        return rateTypeLabels;
    }

    public void setRateTypeLabels(List<RateTypeLabelsBean> rateTypeLabels) {
        this.rateTypeLabels = rateTypeLabels;
    }

    /**
     * Each entry ties one rateType number to its label list. No map is kept, so finding the entry
     * for a given rateType means scanning the list.
     */
    public static class RateTypeLabelsBean {
        private List<LabelsBean> labels;
        private int rateType;
        private String rateTypeDesc1;
        private String rateTypeDesc2;
        private String rateTypeTitle;


        public List<LabelsBean> getLabels() {
            return labels;
        }


        public int getRateType() {
            return rateType;
        }


        public String getRateTypeDesc1() {
            return rateTypeDesc1;
        }


        public String getRateTypeDesc2() {
            return rateTypeDesc2;
        }


        public String getRateTypeTitle() {
            return rateTypeTitle;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        public void setRateType(int rateType) {
            this.rateType = rateType;
        }

        public void setRateTypeDesc1(String rateTypeDesc1) {
            this.rateTypeDesc1 = rateTypeDesc1;
        }

        public void setRateTypeDesc2(String rateTypeDesc2) {
            this.rateTypeDesc2 = rateTypeDesc2;
        }

        public void setRateTypeTitle(String rateTypeTitle) {
            this.rateTypeTitle = rateTypeTitle;
        }


        /**
         * Nested inside RateTypeLabelsBean, so outside code names it
         * ExpertsAllTagsResponse.RateTypeLabelsBean.LabelsBean. It is a different type from the
         * same-named classes elsewhere in the package.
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
