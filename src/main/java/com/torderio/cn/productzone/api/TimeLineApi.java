/*
 * Retrofit endpoints for the home, user and recommend timelines, a user's timeline count, and
 * setting or removing a recommendation, each authorized through a caller-supplied Authorization
 * header.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.article.UGCSetRecommendRequest;
import com.torderio.cn.productzone.model.timeline.TimeLineCountResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineResponse;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleLikeRequest;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TimeLineApi {

    /**
     * The response is declared as UGCArticleLikeRequest, so Gson maps the body onto that type's
     * fields.
     */
    @GET("v1/timeline/recommend")
    rx.Observable<UGCArticleLikeRequest> getRecommendTimeLine(@Header("Authorization") String token);

    /**
     * Paging takes a limit, an int after cursor and a long timePoint; all are primitives, so every
     * call sends all three.
     */
    @GET("v1/timeline/home")
    rx.Observable<TimeLineResponse> getHomeTimeLine(@Header("Authorization") String token,
    @Query("limit") int limit,
    @Query("after") int after,
    @Query("timePoint") long timePoint);

    /**
     * Same path as the recommend GET, but a POST carrying a JSON body.
     */
    @POST("v1/timeline/recommend")
    rx.Observable<BaseResponseDto> setRecommend(@Header("Authorization") String token,
                                        @Body UGCSetRecommendRequest body);

    @HTTP(method = "DELETE", path = "v1/timeline/recommend")
    rx.Observable<BaseResponseDto> deleteRecommend(@Header("Authorization") String token,
                                           @Query("id") String id);

    /**
     * Same paging parameters as the home timeline, with the user id in the path.
     */
    @GET("v1/timeline/user/{userId}")
    rx.Observable<TimeLineResponse> getUserTimeLine(@Header("Authorization") String token,
                                            @Path("userId") String userId,
                                            @Query("limit") int limit,
                                            @Query("after") int after,
                                            @Query("timePoint") long timePoint);

    @GET("v1/timeline/user/count/{userId}")
    rx.Observable<TimeLineCountResponse> getUserTimeLineCount(@Header("Authorization") String token,
    @Path("userId") String userId);
}
