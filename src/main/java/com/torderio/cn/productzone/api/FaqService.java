/*
 * Declares the Wenda question endpoints used by FaqClient as Retrofit calls that return RxJava
 * Observables. The paths lack a leading slash, so Retrofit appends them to the path of the Wenda
 * base URL rather than to the host root. All but two calls carry the bearer token in the
 * Authorization header. getSearchKeywords sends no token, and uploadFile sends signing headers
 * supplied by the caller to a URL the caller also supplies.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseResponseJava;
import com.torderio.cn.productzone.model.UploadFileResponse;
import com.torderio.cn.productzone.model.dashboard.QueryRecommendSearchTermResponse;
import com.torderio.cn.productzone.model.faq.FAQCreateS3AuthRequest;
import com.torderio.cn.productzone.model.faq.FAQCreateS3AuthResponse;
import com.torderio.cn.productzone.model.faq.FAQSetResourceUploadCompleteRequest;
import com.torderio.cn.productzone.model.faq.FAQSetResourceUploadCompleteResponse;
import com.torderio.cn.productzone.model.faq.GetMyFavoriteFAQCountResponse;
import com.torderio.cn.productzone.model.faq.PostAnswerFavoriteRequest;
import com.torderio.cn.productzone.model.faq.PostFAQShareRequest;
import com.torderio.cn.productzone.model.faq.PostQuestionResponse;
import com.torderio.cn.productzone.model.faq.PostQuestionsRequest;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

import rx.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface FaqService {
    /**
     * There is no Authorization parameter, so this request goes out without a token.
     */
    @GET("v1/external/keywords")
    Observable<QueryRecommendSearchTermResponse> getSearchKeywords();

    @GET("v1/external/Questions/my/favoritecount")
    Observable<GetMyFavoriteFAQCountResponse> getFavoriteCount(@Header("Authorization") String bearerToken);

    @POST("v1/external/Questions/favorite")
    Observable<BaseResponseDto> favoriteAnswer(@Header("Authorization") String bearerToken, @Body PostAnswerFavoriteRequest request);

    @POST("v1/external/Questions/share")
    Observable<BaseResponseJava> shareFaq(@Header("Authorization") String bearerToken, @Body PostFAQShareRequest request);

    @POST("v1/external/Resource/s3/authorization")
    Observable<FAQCreateS3AuthResponse> createS3Auth(@Header("Authorization") String bearerToken, @Body FAQCreateS3AuthRequest request);

    @PUT
    Observable<UploadFileResponse> uploadFile(@Url String url,
                                                 @Header("Authorization") String authorization,
                                                 @Header("Content-Length") long contentLength,
                                                 @Header("Content-Type") String contentType,
                                                 @Header("X-Amz-Content-SHA256") String xAmzContentSHA256,
                                                 @Header("x-amz-date") String xAmzDate,
                                                 @Body RequestBody requestBody);

    @POST("v1/external/Resource/s3/SetPublic/{resourceId}/put")
    Observable<FAQSetResourceUploadCompleteResponse> setResourceUploadComplete(@Header("Authorization") String bearerToken,
                                                                                  @Path("resourceId") String resourceId,
                                                                                  @Body FAQSetResourceUploadCompleteRequest request);

    @POST("v1/external/Questions")
    Observable<PostQuestionResponse> postQuestion(@Header("Authorization") String bearerToken, @Body PostQuestionsRequest request);
}
