/*
 * Response whose activity list Gson maps from the JSON key "ActivityList", next to the base
 * response fields; the list is null if the key is missing.
 */
package com.torderio.cn.productzone.model.activity;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseResponse;

import java.util.List;

public class RecommendReadActivityResponse extends BaseResponse {
    @SerializedName("ActivityList")
    private List<ActivityInfo> ActivityList;

    public List<ActivityInfo> getActivityList() {
        return ActivityList;
    }

    public void setActivityList(List<ActivityInfo> activityList) {
        ActivityList = activityList;
    }
}
