/*
 * Response body carrying one activity under the ActivityInfo key, in addition to whatever
 * BaseResponse defines; it stays null when the key is absent.
 */
package com.torderio.cn.productzone.model.activity;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseResponse;

public class ActivityDetailResponse extends BaseResponse {

    @SerializedName("ActivityInfo")
    private ActivityInfo ActivityInfo;

    public ActivityInfo getActivityInfo() {
        return ActivityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        ActivityInfo = activityInfo;
    }
}
