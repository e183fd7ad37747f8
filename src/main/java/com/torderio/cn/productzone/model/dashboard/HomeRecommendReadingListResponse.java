package com.torderio.cn.productzone.model.dashboard;

import a.d.a.y.c_2;

import com.torderio.cn.productzone.model.BaseResponse;

import java.util.List;

/**
 * Home Recommend Reading List Response
 * 
 */

public class HomeRecommendReadingListResponse extends BaseResponse {
    /**
     * The list is null until set, which is not the same as an empty list of readings.
     */
    @c_2("recommendReadings")
    private List<HomeRecommendReadingV3> recommendReadings;

    public List<HomeRecommendReadingV3> getRecommendReadings() {
        return recommendReadings;
    }

    public void setRecommendReadings(List<HomeRecommendReadingV3> recommendReadings) {
        this.recommendReadings = recommendReadings;
    }
}
