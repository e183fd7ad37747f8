/*
 * Declares the sharing API endpoints: creating article and adviser-page shares, and reading who
 * looked at shares, top-five lists, counts and a consultant's shared articles. Each method sends
 * the token in the Authorization header. Routes mix v2 and v3, and the consultant endpoints sit
 * under v2/external.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.article.ArticleShareLookersResponse;
import com.torderio.cn.productzone.model.article.ArticleShareTop5Response;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.myv2.ConsultantsArticlesResponse;
import com.torderio.cn.productzone.model.myv2.MyCustomerShareCountResponse;
import com.torderio.cn.productzone.model.share.AdviserPageShareRequest;
import com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse;
import com.torderio.cn.productzone.model.share.ConsultantsShareTop5Response;
import com.torderio.cn.productzone.model.share.CreateUGCShareRequest;
import com.torderio.cn.productzone.model.share.CreateUGCShareResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShareService {
    /**
     * Creates a share from the request body; createAdviserPageShare below does the same for
     * adviser pages but expects an EmptyResponse back.
     */
    @POST("v2/external/sharing")
    Observable<CreateUGCShareResponse> createUgcShare(@Header("Authorization") String authorization,
        @Body CreateUGCShareRequest request);

    /**
     * Pages by pageNum and pageSize, with the token in the header.
     */
    @GET("v2/external/consultants/shares/list")
    Observable<ConsultantsShareLookersResponse> getConsultantShareLookers(
        @Header("Authorization") String authorization, @Query("pageNum") int pageNum,
        @Query("pageSize") int pageSize);

    /**
     * Filters the top-five list by a single consultantId query value.
     */
    @GET("v2/external/consultants/shares/top5")
    Observable<ConsultantsShareTop5Response> getConsultantShareTop5(
        @Header("Authorization") String authorization, @Query("consultantId") String consultantId);

    /**
     * customerIds is one query string, so several ids must be joined by the caller.
     */
    @GET("v2/external/consultants/shares/count")
    Observable<MyCustomerShareCountResponse> getConsultantShareCount(
        @Header("Authorization") String authorization, @Query("customerIds") String customerIds);

    @GET("v2/sharing/lookers/top5 ")
    Observable<ArticleShareTop5Response> getArticleShareTop5(@Header("Authorization") String authorization,
        @Query("articleId") String articleId, @Query("articleType") int articleType, @Query("groupId") String groupId);

    /**
     * The only v3 route here; it pages with pageNum and limit plus offsetCreatedTime.
     */
    @GET("v3/sharing/lookers")
    Observable<ArticleShareLookersResponse> getArticleShareLookers(@Header("Authorization") String authorization,
        @Query("articleId") String articleId, @Query("pageNum") int pageNum, @Query("limit") int limit,
        @Query("articleType") int articleType,@Query("groupId") String groupId,@Query("offsetCreatedTime") long offsetCreatedTime);

    /**
     * 分享顾问页资料使用该接口。
     *
     * @param authorization
     * @param adviserPageShareRequest
     * @return
     */
    @POST("v2/external/consultants/shares")
    Observable<EmptyResponse> createAdviserPageShare(@Header("Authorization") String authorization,
        @Body AdviserPageShareRequest adviserPageShareRequest);

    /**
     * 顾问分享的文章
     *
     * @param authorization
     * @param customerId
     * @param limit
     * @param offset
     * @return
     */
    @GET("v2/external/consultants/shares/articles")
    Observable<ConsultantsArticlesResponse> getConsultantArticles(@Header("Authorization") String authorization,
        @Query("customerId") String customerId, @Query("pageNum") int limit, @Query("pageSize") int offset);
}
