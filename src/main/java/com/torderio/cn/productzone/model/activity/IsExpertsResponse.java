/*
 * Holds an expert flag, a count and an expert category id. It has no SerializedName annotations,
 * so under Gson the JSON keys match the field names exactly, including isExpert.
 */
package com.torderio.cn.productzone.model.activity;

public class IsExpertsResponse {

    private int count;
    private String expertCategoryId;
    private boolean isExpert;

    public int getCount() {
        return count;
    }

    public String getExpertCategoryId() {
        return expertCategoryId;
    }

    public boolean isIsExpert() {
        return isExpert;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpertCategoryId(String expertCategoryId) {
        this.expertCategoryId = expertCategoryId;
    }

    public void setIsExpert(boolean isExpert) {
        this.isExpert = isExpert;
    }
}
