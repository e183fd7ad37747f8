/*
 * Retrofit interface for the sports-video service. It covers video categories and details, view
 * counters, donations, daily sport data and history, watch records and favorite videos. Every
 * method takes the Authorization header value as its first argument, and callers must supply it.
 * Each returns an rx Observable that Retrofit turns into an HTTP call when subscribed. Paths are
 * relative with no leading slash, so they are resolved under the base URL of whatever Retrofit
 * instance creates this interface. The v1 or v2 prefix picks the API version for each endpoint.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.faq.GetMyFavoriteVideoCountResponse;
import com.torderio.cn.productzone.model.sportvideo.DoDonationResponse;
import com.torderio.cn.productzone.model.sportvideo.DonationDetailsResponse;
import com.torderio.cn.productzone.model.sportvideo.DonationRecordResponse;
import com.torderio.cn.productzone.model.sportvideo.MyFavoriteSportVideoResponse;
import com.torderio.cn.productzone.model.sportvideo.SportDataAddRequest;
import com.torderio.cn.productzone.model.sportvideo.SportDataMainResponse;
import com.torderio.cn.productzone.model.sportvideo.SportDoDonationRequest;
import com.torderio.cn.productzone.model.sportvideo.SportHaveDonationResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryCountDateResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryDaysResponse;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryRecordResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoAllResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategoryCountResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCategoryDetailsResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoDetailResponse;
import com.torderio.cn.productzone.model.sportvideo.SportVideoRecodRequest;
import com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLineResponse;
import com.torderio.cn.productzone.model.sprotvideov2.MySportVideoV2Response;
import com.torderio.cn.productzone.model.sprotvideov2.SportvideoListV2Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SportVideoApi {

    /**
     * 获取视频所有类型
     *
     * @return SportVideoAllResponse
     */
    @GET("v1/external/videos")
    rx.Observable<SportVideoAllResponse> getAllVideos(@Header("Authorization") String token);

    /**
     * 获取视频分类详情
     *
     * @param token token
     * @param id    分类id
     * @return SportVideoCategoryDetailsResponse
     */
    @GET("v1/external/videos/categories/{id}")
    rx.Observable<SportVideoCategoryDetailsResponse> getVideoCategoryDetails(@Header("Authorization") String token,
                                                                     @Path("id") String id);
    /**
     * 分页获取视频分类信息
     *
     * @param token      token
     * @param pageNumber 页数
     * @param pageSize   每一页最大数据量
     * @return SportVideoTimeLineResponse
     */
    @GET("v1/external/videos/categories/information")
    rx.Observable<SportVideoTimeLineResponse> getVideoTimeline(@Header("Authorization") String token,
                                                       @Query("pageNum") int pageNumber,
                                                       @Query("pageSize") int pageSize);

    /**
     * 视频详情
     *
     * @param token token
     * @param id    视频id
     * @return SportVideoDetailResponse
     */
    @GET("v1/external/videos/{id}")
    rx.Observable<SportVideoDetailResponse> getVideoDetail(@Header("Authorization") String token,
                                                   @Path("id") String id);

    /**
     * A PUT with no body. Retrofit URL-encodes categoryId into the path.
     */
    @PUT("v1/external/videos/categories/{categoryId}/count")
    rx.Observable<SportVideoCategoryCountResponse> updateCategoryCount(@Header("Authorization") String token,
                                                               @Path("categoryId") String categoryId);

    /**
     * The per-video counterpart of updateCategoryCount, and it returns the same response type.
     */
    @PUT("v1/external/videos/{videoId}/count")
    rx.Observable<SportVideoCategoryCountResponse> updateVideoCount(@Header("Authorization") String token,
                                                            @Path("videoId") String videoId);

    /**
     * The v2 category list uses the same pageNum and pageSize query names as the v1 timeline but
     * returns a different model.
     */
    @GET("v2/external/videos/categories")
    rx.Observable<SportvideoListV2Response> getSportVideoCategoryListV2(@Header("Authorization") String token,
                                                                @Query("pageNum") int pageNumber,
                                                                @Query("pageSize") int pageSize);

    /**
     * 添加捐赠记录
     *
     * @param token   token
     * @param request 捐赠请求
     * @return DoDonationResponse
     */
    @POST("v1/external/donations")
    rx.Observable<DoDonationResponse> doDonation(@Header("Authorization") String token,
                                         @Body SportDoDonationRequest request);

    /**
     * 获取捐赠记录
     *
     * @param token         token
     * @param pageNumber    页码
     * @param pageSize      每页记录数
     * @param donationId    捐赠id
     * @return DonationRecordResponse
     */
    @GET("v1/external/donations/list")
    rx.Observable<DonationRecordResponse> getDonationRecords(@Header("Authorization") String token,
                                                     @Query("pageNum") int pageNumber,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("donationId") String donationId);

    /**
     * 获取捐赠详情
     *
     * @param token  token
     * @param date   日期
     * @return DonationDetailsResponse
     */
    @GET("v1/external/donations/details")
    rx.Observable<DonationDetailsResponse> getDonationDetails(@Header("Authorization") String token,
                                                      @Query("date") long date);

    /**
     * Posts a day's sport data as the JSON body. The reply type is the same as recordVideoWatch's.
     */
    @POST("v1/external/sports")
    rx.Observable<SportHaveDonationResponse> addSportData(@Header("Authorization") String token,
                                                  @Body SportDataAddRequest request);

    /**
     * The long date is written into the path as its decimal string. Its unit and meaning are set
     * by the caller.
     */
    @GET("v1/external/sports/details/{date}")
    rx.Observable<SportDataMainResponse> getSportDataDetails(@Header("Authorization") String token,
                                                     @Path("date") long date);

    /**
     * Same path shape as the v1 details call, under v2 and with a different response model.
     */
    @GET("v2/external/sports/details/{date}")
    rx.Observable<MySportVideoV2Response> getSportVideoDetailsV2(@Header("Authorization") String token,
                                                         @Path("date") long date);

    /**
     * Takes no parameters except the token.
     */
    @GET("v1/external/sports/history/totalday")
    rx.Observable<SportHistoryCountDateResponse> getSportHistoryCounts(@Header("Authorization") String token);

    /**
     * Looks up one day's history record, with the date placed in the path like the details calls.
     */
    @GET("v1/external/sports/history/{date}")
    rx.Observable<SportHistoryRecordResponse> getSportHistoryRecord(@Header("Authorization") String token,
                                                            @Path("date") long date);

    /**
     * The range is sent as the startDate and endDate query parameters. Which end is inclusive is
     * decided by the server.
     */
    @GET("v1/external/sports/history/days")
    rx.Observable<SportHistoryDaysResponse> getSportHistoryDays(@Header("Authorization") String token,
                                                        @Query("startDate") long startDate,
                                                        @Query("endDate") long endDate);


    /**
     * Sends the video id in the path and the watch record as the JSON body.
     */
    @POST("v1/external/videos/record/{videoId}")
    rx.Observable<SportHaveDonationResponse> recordVideoWatch(@Header("Authorization") String token,
                                                      @Path("videoId") String videoId,
                                                      @Body SportVideoRecodRequest request);

    /**
     * Pages favorite videos with the same pageNum and pageSize names used by the other list calls.
     */
    @GET("v1/external/videos/favorites")
    rx.Observable<MyFavoriteSportVideoResponse> getFavoriteVideos(@Header("Authorization") String token,
                                                          @Query("pageNum") int pageNum,
                                                          @Query("pageSize") int pageSize);


    /**
     * Returns only the count of favorite videos, with no list.
     */
    @GET("v1/external/videos/favorites/count")
    rx.Observable<GetMyFavoriteVideoCountResponse> getFavoriteVideoCount(@Header("Authorization") String token);

    /**
     * A POST with no body. The video id in the path is the only input besides the token.
     */
    @POST("v1/external/videos/favorites/{videoId}")
    rx.Observable<EmptyResponse> addFavoriteVideo(@Header("Authorization") String token,
                                          @Path("videoId") String videoId);

    /**
     * Same method, path and parameters as deleteFavoriteVideo, so the two send identical requests.
     */
    @DELETE("v1/external/videos/favorites/{videoId}")
    rx.Observable<EmptyResponse> removeFavoriteVideo(@Header("Authorization") String token,
                                             @Path("videoId") String videoId);

    /**
     * Declared identically to removeFavoriteVideo.
     */
    @DELETE("v1/external/videos/favorites/{videoId}")
    rx.Observable<EmptyResponse> deleteFavoriteVideo(@Header("Authorization") String token,
                                             @Path("videoId") String videoId);


}
