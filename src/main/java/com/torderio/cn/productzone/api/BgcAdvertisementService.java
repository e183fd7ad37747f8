/*
 * Declares one Retrofit GET for the BGC advertisement list, returned as an RxJava Observable with
 * no Authorization header.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.topic.ADListResponse;

import rx.Observable;
import retrofit2.http.GET;

public interface BgcAdvertisementService {
    @GET("v1/BGCAdvertisement")
    Observable<ADListResponse> getBgcAdvertisements();
}
