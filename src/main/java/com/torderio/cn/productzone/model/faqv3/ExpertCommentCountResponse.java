/*
 * Summarises ratings with an overall praise percentage, per-rate-type counts with their
 * percentages, and a list of labels. Values are stored as received. The class does not compute a
 * percent from a count or check that the percentages add up.
 */
package com.torderio.cn.productzone.model.faqv3;

import java.util.List;

public class ExpertCommentCountResponse {


    /**
     * LabelsBean is neither nested nor imported here, so by Java's name lookup it resolves to a
     * top-level class of that name in this package. That class is distinct from the nested
     * LabelsBean types.
     */
    private List<LabelsBean> labels;
    private double praisePercent;
    private List<RateTypeCount> rateTypeCounts;


    public List<LabelsBean> getLabels() {
        return labels;
    }


    public double getPraisePercent() {
        return praisePercent;
    }


    public List<RateTypeCount> getRateTypeCounts() {
        return rateTypeCounts;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    public void setPraisePercent(double praisePercent) {
        this.praisePercent = praisePercent;
    }

    public void setRateTypeCounts(List<RateTypeCount> rateTypeCounts) {
        this.rateTypeCounts = rateTypeCounts;
    }

    /**
     * One row per rate type, holding a count and a percent that are set independently. For
     * example, count 3 with percent 0.75 is kept exactly as set, with no derivation between the
     * two.
     */
    public static class RateTypeCount {
        private int count;
        private double percent;
        private int rateType;

        public int getCount() {
            return count;
        }

        public double getPercent() {
            return percent;
        }

        public int getRateType() {
            return rateType;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public void setRateType(int rateType) {
            this.rateType = rateType;
        }


    }
}
