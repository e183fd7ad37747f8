/*
 * Declares the Retrofit endpoints for article catalogs, read counts, recommendations and article
 * consultants. Each returns an RxJava 1 Observable that makes the HTTP call when it is subscribed.
 * Every method takes the full Authorization header value as its first argument, so the caller
 * supplies the token on each call. Path placeholders such as {catalogId} are filled from the @Path
 * arguments, and @Query arguments are appended to the URL. Response bodies are mapped to the model
 * types by the converters of the Retrofit instance that creates this interface.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.OnlyResultResponse;
import com.torderio.cn.productzone.model.activity.PersonalBgcResponse;
import com.torderio.cn.productzone.model.article.ArticleCategoryListResponse;
import com.torderio.cn.productzone.model.article.ArticleCategoryResponse;
import com.torderio.cn.productzone.model.article.ArticleReadCountResponse;
import com.torderio.cn.productzone.model.article.ArticleRecommendsResponse;
import com.torderio.cn.productzone.model.article.ContractIdResponse;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategoryResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ArticleCatalogApi {

    @GET("v2/catalogs/homepage")
    rx.Observable<HomeBGCCategoryResponse> getHomepageCatalogs(@Header("Authorization") String token);

    /**
     * The timestamp is written into the URL path as a decimal long, not sent as a query parameter.
     */
    @GET("v2/UGC/recommend/diff/{timeStamp}")
    rx.Observable<OnlyResultResponse> getUgcDiff(@Header("Authorization") String token,
                                         @Path("timeStamp") long timeStamp);

    /**
     * All requested ids go in one articleIds query value, so the caller passes them already
     * combined in a single string.
     */
    @GET("v2/articles/readcount")
    rx.Observable<ArticleReadCountResponse> getArticleReadCount(@Header("Authorization") String token,
                                                        @Query("articleIds") String articelIds);

    @GET("v2/articles/personal/{customerId}/bgc")
    rx.Observable<PersonalBgcResponse> getPersonalBgc(@Header("Authorization") String token, @Path("customerId") String customerId,
                                              @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("v2/catalogs/{catalogId}/articles")
    rx.Observable<ArticleCategoryListResponse> getCatalogArticles(@Header("Authorization") String token,
                                                          @Path("catalogId") String catalogId,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("pageNum") int pageNum,
                                                          @Query("parentId") String parentId);

    /**
     * isFetchOtherCatalogs is sent as the literal true or false in the query string.
     */
    @GET("v2/catalogs/{catalogId}")
    rx.Observable<ArticleCategoryResponse> getCatalog(@Header("Authorization") String token, @Path("catalogId") String catalogId,
                                              @Query("pageSize") int pageSize,
                                              @Query("pageNum") int pageNum,
                                              @Query("isFetchOtherCatalogs") boolean isFetchOtherCatalogs);

    /**
     * Uses the same path as getArticleReadCount but with POST; the converter serializes the raw
     * Map body, so its keys become the JSON field names.
     */
    @POST("v2/articles/readcount")
    rx.Observable<BaseMetaDataResponse> updateArticleReadCount(@Header("Authorization") String token,
                                                       @Body Map params);

    @GET("v2/articles/recommend")
    rx.Observable<ArticleRecommendsResponse> getArticleRecommends(@Header("Authorization") String token,
                                                          @Query("articleId") String articleId);

    @GET("v2/articles/{articleId}/consultant")
    rx.Observable<ContractIdResponse> getArticleConsultant(@Header("Authorization") String token,
                                                   @Path("articleId") String articleId);
}
