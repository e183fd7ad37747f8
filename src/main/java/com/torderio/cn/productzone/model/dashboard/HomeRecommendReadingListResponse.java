/*
 * Response body for the recommended readings list: it inherits BaseResponse's members and adds one
 * list, filled by Gson from the JSON key recommendReadings through the SerializedName mapping.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseResponse;

import java.util.List;

/**
 * Home Recommend Reading List Response
 * 
 */

public class HomeRecommendReadingListResponse extends BaseResponse {
    @SerializedName("recommendReadings")
    private List<HomeRecommendReadingV3> recommendReadings;

    public List<HomeRecommendReadingV3> getRecommendReadings() {
        return recommendReadings;
    }

    public void setRecommendReadings(List<HomeRecommendReadingV3> recommendReadings) {
        this.recommendReadings = recommendReadings;
    }
}
