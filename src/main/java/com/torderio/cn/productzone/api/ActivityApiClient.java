/*
 * Wraps the activity service's Retrofit interface in a lazily created singleton that callers reach
 * through getInstance. The constructor builds one Retrofit instance over the inherited shared HTTP
 * client and stores the generated ActivityService in a static field. Every instance method
 * delegates to that field and returns its RxJava Observable unchanged, so callers choose threads
 * and when to subscribe. Read methods pass their arguments straight through, except
 * getArticleSelectionTop, which also sends the value from getBearerToken. The four write methods
 * add that value too, and take the article id for the URL path from the request object.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.activity.ActivityDetailResponse;
import com.torderio.cn.productzone.model.activity.AddArticleToSelectionRequest;
import com.torderio.cn.productzone.model.activity.DeleteActivityArticleRequest;
import com.torderio.cn.productzone.model.activity.QueryActivityArticleResponse;
import com.torderio.cn.productzone.model.activity.QueryActivityResponse;
import com.torderio.cn.productzone.model.activity.RecommendReadActivityResponse;
import com.torderio.cn.productzone.model.activity.RemoveArticleFromSelectionRequest;
import com.torderio.cn.productzone.model.activity.SetArticleSelectionTopRequest;
import com.torderio.cn.productzone.model.article.ArticleTop;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

import rx.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivityApiClient extends ApiConfig {
    /**
     * Static and assigned only in the constructor, so it stays null until getInstance has run
     * once; every instance method depends on that order.
     */
    private static ActivityService service;
    private static ActivityApiClient instance;

    private ActivityApiClient() {
        // Retrofit asks converter factories in the order they were added, so
        // EmptyBodyConverterFactory gets the first chance at each body type and Gson handles
        // whatever it declines.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(
                String.format(serviceUrlTemplate, "activity"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(ActivityService.class);
    }

    public static ActivityApiClient getInstance() {
        // Creates the client on the first call and returns the same object on every later call.
        if (instance == null) {
            instance = new ActivityApiClient();
        }
        return instance;
    }

    public Observable<QueryActivityArticleResponse> getActivityArticles(String id, int limit, long minTicks) {
        return service.getActivityArticles(id, limit, minTicks);
    }

    public Observable<QueryActivityArticleResponse> getActivityArticlesByOffset(String id, int offset, int limit) {
        // Calls the Selection articles endpoint rather than the plain Articles one.
        return service.getActivitySelectionArticles(id, offset, limit);
    }

    public Observable<ActivityDetailResponse> getActivityDetail(String id) {
        return service.getActivityDetail(id);
    }

    public Observable<ArticleTop> getArticleSelectionTop(String articleId) {
        // The token travels as the access_token query parameter here, unlike the write methods
        // below, which send it as the Authorization header.
        return service.getArticleSelectionTop(articleId, getBearerToken());
    }

    public Observable<RecommendReadActivityResponse> getRecommendReadActivities() {
        return service.getRecommendReadActivities();
    }

    public Observable<QueryActivityArticleResponse> getActivitySelectionArticles(String activityId, int offset, int limit) {
        // Calls the plain Articles endpoint with Offset paging rather than the Selection one.
        return service.getActivityArticlesByOffset(activityId, offset, limit);
    }

    /**
     * 查询当前进行中的活动列表
     *
     * @param limit
     * @param offset
     * @param types  活动类型
     * @return
     */
    public Observable<QueryActivityResponse> queryActivities(int limit, int offset, int types) {
        return service.queryActivities(limit, offset, types);
    }

    /**
     * 添加文章到精选
     *
     * @param addArticleToSelectionRequest
     * @return
     */
    public Observable<BaseResponseDto> addArticleToSelection(AddArticleToSelectionRequest addArticleToSelectionRequest) {
        // The article id is read from the same request object that is sent as the body, so the
        // path and the body describe the same article.
        return service.addArticleToSelection(getBearerToken(), addArticleToSelectionRequest.getArticleId(), addArticleToSelectionRequest);
    }

    /**
     * 从精选中删除文章
     *
     * @param removeArticleFromSelectionRequest
     * @return
     */
    public Observable<BaseResponseDto> removeArticleFromSelection(RemoveArticleFromSelectionRequest removeArticleFromSelectionRequest) {
        return service.removeArticleFromSelection(getBearerToken(), removeArticleFromSelectionRequest.getArticleId(), removeArticleFromSelectionRequest);
    }

    /**
     * 设置/取消 文章精选的置顶
     *
     * @param setArticleSelectionTopRequest
     * @return
     */
    public Observable<BaseResponseDto> setArticleSelectionTop(SetArticleSelectionTopRequest setArticleSelectionTopRequest) {
        return service.setArticleSelectionTop(getBearerToken(), setArticleSelectionTopRequest.getArticleId(), setArticleSelectionTopRequest);
    }

    /**
     * 删除活动的文章
     *
     * @param deleteActivityArticleRequest
     * @return
     */
    public Observable<BaseResponseDto> deleteActivityArticle(DeleteActivityArticleRequest deleteActivityArticleRequest) {
        return service.deleteActivityArticle(getBearerToken(), deleteActivityArticleRequest.getArticleId(), deleteActivityArticleRequest);
    }
}
