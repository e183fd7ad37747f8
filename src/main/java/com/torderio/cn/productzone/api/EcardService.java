/*
 * Declares one Retrofit GET for E-card info that sends the caller's Authorization header and
 * EcardKey query; the Observable issues it when subscribed.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.myv2.ECardResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import rx.Observable;

public interface EcardService {

    /**
     * 获取E卡信息
     */
    @GET("v1/ecardinfo")
    Observable<ECardResponse> fetchEcardInfo(@Header("Authorization") String auth, @Query("EcardKey") String ecardKey);


}
