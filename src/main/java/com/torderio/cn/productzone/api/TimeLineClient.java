/*
 * Lazily created singleton that adds the bearer token and forwards timeline calls to a TimeLineApi
 * proxy on the timeLine base URL. Some methods reshape their arguments first: deleteRecommend
 * sends only the request's id, and getUserTimeLine takes the user id last but passes it to the
 * path.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.article.UGCSetRecommendRequest;
import com.torderio.cn.productzone.model.timeline.TimeLineCountResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineResponse;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleLikeRequest;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TimeLineClient extends ApiConfig {

    private static TimeLineApi api;
    private static TimeLineClient instance;

    private TimeLineClient() {
        // Fills apiLatestUrlTemplate with "timeLine", the same template FeedbackClient fills with
        // "feedback".
        String apiUrl = String.format(ApiConfig.apiLatestUrlTemplate, "timeLine");
        api = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TimeLineApi.class);
    }

    public static TimeLineClient getInstance() {
        if (instance == null) {
            instance = new TimeLineClient();
        }
        return instance;
    }


    /**
     * 获取首页时间线
     */
    public rx.Observable<TimeLineResponse> getHomeTimeLine(int limit, int after, long timePoint) {
        // The token is read now; limit, after and timePoint go to the query unchanged.
        return api.getHomeTimeLine(getBearerToken(), limit, after, timePoint);
    }

    /**
     * 取消推荐
     */
    public rx.Observable<BaseResponseDto> deleteRecommend(UGCSetRecommendRequest body) {
        // Only body.getId() is sent, as the id query parameter; a null body throws
        // NullPointerException here before any request exists.
        return api.deleteRecommend(getBearerToken(), body.getId());
    }

    /**
     * 获取某用户的时间线文章数量
     */
    public rx.Observable<TimeLineCountResponse> getUserTimeLineCount(String userId) {
        return api.getUserTimeLineCount(getBearerToken(), userId);
    }

    /**
     * 获取推荐时间线
     */
    public rx.Observable<UGCArticleLikeRequest> getRecommendTimeLine() {
        // The result type matches TimeLineApi, where the recommend timeline is decoded as
        // UGCArticleLikeRequest.
        return api.getRecommendTimeLine(getBearerToken());
    }

    /**
     * 获得指定用户的动态
     */
    public rx.Observable<TimeLineResponse> getUserTimeLine(final int limit, final int after,
                                                   final long timePoint, final String userId) {
        // The user id moves from the last argument to the {userId} path, so callers pass limit,
        // after, timePoint, then userId.
        return api.getUserTimeLine(getBearerToken(), userId, limit, after, timePoint);
    }

    /**
     * 设置推荐
     */
    public rx.Observable<BaseResponseDto> setRecommend(final UGCSetRecommendRequest body) {
        // The whole request object becomes the POST body.
        return api.setRecommend(getBearerToken(), body);
    }
}
