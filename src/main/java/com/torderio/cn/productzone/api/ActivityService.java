/*
 * Declares the Retrofit endpoints under v1/Activities for listing activities, reading one activity
 * and its articles, and managing an article's selection state. Retrofit builds each request from
 * the annotations: @Path fills the braces in the route, @Query appends a parameter, @Header sets a
 * header and @Body is serialised by the converter configured on the Retrofit instance. Every
 * method returns an RxJava Observable, so no request is sent until it is subscribed. Reads use
 * GET, and changes use POST with an action suffix such as Delete or Top/Put in the route.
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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivityService {

    /**
     * 查询推荐的书籍阅读活动
     * @return
     */
    @GET("v1/Activities?types=2&limit=12")
    Observable<RecommendReadActivityResponse> getRecommendReadActivities();
    /**
     * 查询当前进行中的活动列表
     * @param limit
     * @param offset
     * @return
     */
    @GET("v1/Activities")
    Observable<QueryActivityResponse> queryActivities(@Query("Limit") int limit, @Query("Offset") int offset, @Query("Types") int types);


    @GET("v1/Activities/{ActivityId}")
    Observable<ActivityDetailResponse> getActivityDetail(@Path("ActivityId") String id);

    @GET("v1/Activities/{ActivityId}/Articles/Selection")
    Observable<QueryActivityArticleResponse> getActivitySelectionArticles(@Path("ActivityId") String id,
                                                                             @Query("Limit") int limit, @Query("Offset") int offset);

    @GET("v1/Activities/{ActivityId}/Articles")
    Observable<QueryActivityArticleResponse> getActivityArticles(@Path("ActivityId") String id,
                                                                    @Query("Limit") int limit, @Query("MinTicks") long offset);


    /**
     * Takes an article id where the other GET routes in this interface take an activity id, and
     * authenticates through the access_token query parameter instead of a header.
     */
    @GET("v1/Activities/{ArticleId}/Selection")
    Observable<ArticleTop> getArticleSelectionTop(@Path("ArticleId") String id,
                                                     @Query("access_token") String authorization);


    /**
     * 添加文章到精选
     *
     * @param authorization
     * @param articleId
     * @param addArticleToSelectionRequest
     * @return
     */
    @POST("v1/Activities/Selections/{ArticleId}")
    Observable<BaseResponseDto> addArticleToSelection(@Header("Authorization") String authorization,
                                                         @Path("ArticleId") String articleId, @Body AddArticleToSelectionRequest addArticleToSelectionRequest);

    /**
     * 删除活动的文章
     *
     * @param authorization
     * @param articleId
     * @param deleteActivityArticleRequest
     * @return
     */
    @POST("v1/Activities/Activity/Articles/{ArticleId}/Delete")
    Observable<BaseResponseDto> deleteActivityArticle(@Header("Authorization") String authorization,
                                                         @Path("ArticleId") String articleId, @Body DeleteActivityArticleRequest deleteActivityArticleRequest);

    /**
     * 从精选中移除文章
     *
     * @param authorization
     * @param articleId
     * @param removeArticleFromSelectionRequest
     * @return
     */
    @POST("v1/Activities/Selections/{ArticleId}/Delete")
    Observable<BaseResponseDto> removeArticleFromSelection(@Header("Authorization") String authorization,
                                                              @Path("ArticleId") String articleId, @Body RemoveArticleFromSelectionRequest removeArticleFromSelectionRequest);

    /**
     * 设置/取消 文章精选的置顶
     *
     * @param authorization
     * @param articleId
     * @param setArticleSelectionTopRequest
     * @return
     */
    @POST("v1/Activities/Selections/{ArticleId}/Top/Put")
    Observable<BaseResponseDto> setArticleSelectionTop(@Header("Authorization") String authorization,
                                                          @Path("ArticleId") String articleId, @Body SetArticleSelectionTopRequest setArticleSelectionTopRequest);

    /**
     * Same route as getActivityArticles, but pages by Offset position instead of MinTicks.
     */
    @GET("v1/Activities/{ActivityId}/Articles")
    Observable<QueryActivityArticleResponse> getActivityArticlesByOffset(@Path("ActivityId") String id,
                                                                            @Query("Offset") int offset, @Query("Limit") int limit);
}
