/*
 * Response body for the dashboard activity-list query. Gson fills ActivityList from the JSON key
 * "ActivityList", next to whatever fields BaseResponseDto declares.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.util.List;

public class QueryDashboardActivityListResponse extends BaseResponseDto {
    @SerializedName("ActivityList")
    private List<ActivityBean> ActivityList;

    public List<ActivityBean> getActivityList() {
        return this.ActivityList;
    }

    public void setActivityList(List<ActivityBean> activityList) {
        this.ActivityList = activityList;
    }
}
