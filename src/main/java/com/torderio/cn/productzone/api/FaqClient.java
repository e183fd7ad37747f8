/*
 * Exposes the Wenda question endpoints of FaqService through a singleton built on first use that
 * shares ApiConfig's httpClient. Most methods send getBearerToken() as the Authorization header.
 * getRecommendSearchTerms sends none, and uploadFile takes its Authorization from a
 * CreateS3UploadHeader instead. File upload is split over createS3Auth, uploadFile and
 * setResourceUploadComplete, and nothing here links them, so the caller carries the url, the
 * header values and the resource id from one call to the next.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseResponseJava;
import com.torderio.cn.productzone.model.CreateS3UploadHeader;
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FaqClient extends ApiConfig {

    private static FaqClient instance;
    private static FaqService service;

    private FaqClient(){
        // This is the same Wenda base as FaqV2Client and ExpertFaqClient, though each builds its
        // own Retrofit instance.
        String wendaUrl = String.format(apiUrlTemplate, "Wenda");
        Retrofit retrofit = new Retrofit.Builder().baseUrl(wendaUrl).client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(FaqService.class);
    }

    public static FaqClient getInstance(){
        if(instance == null){
            instance = new FaqClient();
        }

        return instance;
    }

    public Observable<BaseResponseDto> postAnswerFavorite(PostAnswerFavoriteRequest request){
        return service.favoriteAnswer(getBearerToken(),request);
    }

    public Observable<GetMyFavoriteFAQCountResponse>
    getMyFavoriteFaqCount(){
        return service.getFavoriteCount(getBearerToken());
    }

    public Observable<QueryRecommendSearchTermResponse> getRecommendSearchTerms(){
        // Sends no Authorization header, because FaqService declares none for this endpoint.
        return service.getSearchKeywords();
    }

    public Observable<BaseResponseJava> shareFaq(PostFAQShareRequest request) {
        return service.shareFaq(getBearerToken(), request);
    }

    public Observable<FAQCreateS3AuthResponse> createS3Auth(FAQCreateS3AuthRequest request) {
        return service.createS3Auth(getBearerToken(), request);
    }

    public Observable<UploadFileResponse> uploadFile(String url, CreateS3UploadHeader createS3UploadHeader, RequestBody requestBody) {
        // Every header value is read from createS3UploadHeader, so a null header object fails with
        // a NullPointerException before Retrofit builds anything.
        return service.uploadFile(url,
                createS3UploadHeader.getAuthorization(),
                createS3UploadHeader.getContentLength(),
                createS3UploadHeader.getContentType(),
                createS3UploadHeader.getxAmzContentSHA256(),
                createS3UploadHeader.getxAmzDate(),
                requestBody);
    }

    public Observable<FAQSetResourceUploadCompleteResponse> setResourceUploadComplete(FAQSetResourceUploadCompleteRequest request) {
        // The resource id is read from the request to fill the path, and the same request object
        // is also sent as the body.
        return service.setResourceUploadComplete(getBearerToken(), request.getResourceId(), request);
    }

    public Observable<PostQuestionResponse> postQuestion(PostQuestionsRequest request) {
        return service.postQuestion(getBearerToken(), request);
    }
}
