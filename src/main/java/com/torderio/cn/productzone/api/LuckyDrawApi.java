/*
 * Retrofit endpoints for the lucky draw feature, covering drawing, draw results, activity details,
 * winning records and a delivery address. Each method takes the full Authorization header value
 * first. Every path sits under v1/external/luckyDraw, relative to the client's base URL.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseResponse;
import com.torderio.cn.productzone.model.luckydraw.AddAddressRequest;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawDrawingRequest;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawDrawingResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawJoinCountResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawRecordsResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawResultResponse;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawRuleResponse;
import com.torderio.cn.productzone.model.luckydraw.MyDrawRecordsResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LuckyDrawApi {

    /**
     * The drawing request goes as the JSON body, and the outcome comes back as
     * LuckyDrawDrawingResponse.
     */
    @POST("v1/external/luckyDraw/drawings")
    rx.Observable<LuckyDrawDrawingResponse> drawLottery(@Header("Authorization") String token, @Body LuckyDrawDrawingRequest request);

    /**
     * Both result lookups fill the {id} segment from an argument named rank and decode to
     * LuckyDrawResultResponse; this one reads under the thanks path.
     */
    @GET("v1/external/luckyDraw/drawings/thanks/{id}")
    rx.Observable<LuckyDrawResultResponse> getThanksResult(@Header("Authorization") String token, @Path("id") String rank);

    @GET("v1/external/luckyDraw/drawings/{id}")
    rx.Observable<LuckyDrawResultResponse> getDrawResult(@Header("Authorization") String token, @Path("id") String rank);

    @GET("v1/external/luckyDraw/activity")
    rx.Observable<LuckyDrawRuleResponse> getRules(@Header("Authorization") String token);

    @GET("v1/external/luckyDraw/activity/userCount")
    rx.Observable<LuckyDrawJoinCountResponse> getJoinCount(@Header("Authorization") String token);

    @GET("v1/external/luckyDraw/winningRecords/top")
    rx.Observable<LuckyDrawRecordsResponse> getTopRecords(@Header("Authorization") String token);

    /**
     * Paging is by page number and page size, sent as the pageNum and pageSize query parameters.
     */
    @GET("v1/external/luckyDraw/winningRecords/my")
    rx.Observable<MyDrawRecordsResponse> getMyDrawRecords(@Header("Authorization") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Returns the shared BaseResponse rather than a lucky-draw-specific response type.
     */
    @POST("v1/external/luckyDraw/winningRecords/address")
    rx.Observable<BaseResponse> submitAddress(@Header("Authorization") String token, @Body AddAddressRequest request);
}
