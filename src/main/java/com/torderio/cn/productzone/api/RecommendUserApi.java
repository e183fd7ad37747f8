/*
 * Single GET endpoint returning recommended user ids, with the caller supplying the full
 * Authorization header value.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.suggestion.RecommendUserIdsResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface RecommendUserApi {

    @GET("v1/suggestion/recommend_users")
    rx.Observable<RecommendUserIdsResponse> getRecommendUsers(@Header("Authorization") String authorization);
}
