/*
 * Declares the version 2 Retrofit endpoints for talents, recommended user-generated content,
 * article creation, search and lookup, and resource upload authorization. Each returns an RxJava 1
 * Observable. Every call except uploadFile carries the Authorization header first and resolves its
 * path against the base URL of the Retrofit instance that creates it. uploadFile instead takes an
 * absolute URL and its own signature headers, so its PUT can go to a URL outside that base.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.CreateS3AuthRequest;
import com.torderio.cn.productzone.model.CreateS3AuthResponse;
import com.torderio.cn.productzone.model.PresignedUrlRequest;
import com.torderio.cn.productzone.model.PresignedUrlResponse;
import com.torderio.cn.productzone.model.UploadFileResponse;
import com.torderio.cn.productzone.model.article.CreateArticleRequest;
import com.torderio.cn.productzone.model.article.CreateArticleResponse;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.model.article.SearchArticleCountResponse;
import com.torderio.cn.productzone.model.article.SearchArticleResponse;
import com.torderio.cn.productzone.model.article.UGCSetRecommendRequest;
import com.torderio.cn.productzone.model.timeline.RecommendUGCResponse;
import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ProductZoneApi {

    @GET("v2/talents")
    rx.Observable<TimeLineTalentsListResponse> getTalents(@Header("Authorization") String token);

    /**
     * Paging here uses the pageNo key, while searchArticles uses PageNumber and PageSize; each key
     * is sent with exactly the spelling and case written in its annotation.
     */
    @GET("v2/UGC/recommend")
    rx.Observable<RecommendUGCResponse> getRecommendedUgc(@Header("Authorization") String token, @Query("pageNo") int page, @Query("pageSize") int pageSize);

    @POST("v2/Resource")
    rx.Observable<CreateS3AuthResponse> createS3Auth(@Header("Authorization") String token, @Body CreateS3AuthRequest request);

    @POST("v2/Resource/SetPublic/PUT")
    rx.Observable<PresignedUrlResponse> setResourcePublic(@Header("Authorization") String token, @Body PresignedUrlRequest request);

    @POST("v2/Articles")
    rx.Observable<CreateArticleResponse> createArticle(@Header("Authorization") String token, @Body CreateArticleRequest request);

    @POST("v2/UGC/recommend")
    rx.Observable<BaseResponseDto> setUgcRecommend(@Header("Authorization") String token, @Body UGCSetRecommendRequest request);

    @GET("v2/Article/GlobalSearch/Count")
    rx.Observable<SearchArticleCountResponse> searchArticleCount(@Header("Authorization") String token, @Query("KeyWords") String keyword);

    @PUT
    rx.Observable<UploadFileResponse> uploadFile(@Url String putUrl, @Header("Authorization") String authorization, @Header("Content-Length") long contentLength, @Header("Content-Type") String contentType, @Header("X-Amz-Content-SHA256") String checksum, @Header("x-amz-date") String dateXAmzDate, @Body RequestBody body);

    @GET("v2/Articles")
    rx.Observable<GetArticleResponse> getArticles(@Header("Authorization") String token, @Query("ids") String ids, @Query("Source") String source);

    @GET("v2/Article/GlobalSearch")
    rx.Observable<SearchArticleResponse> searchArticles(@Header("Authorization") String token, @Query("KeyWords") String keyword, @Query("ResourceType") String resourceType, @Query("PageNumber") int pageNumber, @Query("PageSize") int pageSize);

    /**
     * The article id is placed in the {id} path segment of a DELETE request.
     */
    @DELETE("v2/UGC/recommend/{id}")
    rx.Observable<BaseResponseDto> deleteUgcRecommend(@Header("Authorization") String token, @Path("id") String articleId);

    @GET("v2/Articles/List")
    rx.Observable<GetArticleResponse> getArticlesList(@Header("Authorization") String authToken,
                                              @Query("Ids") String ids,
                                              @Query("source") String source);
}
