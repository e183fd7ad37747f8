/*
 * Exposes article creation, search, fetch and upload calls as Observables through a lazily created
 * singleton. The constructor builds a Retrofit client with the same base URL template argument and
 * converter order as ArticleBgcService, but generates ProductZoneApi and keeps it in a static
 * field. Every method except uploadToS3 reads a bearer token from getBearerToken() when it is
 * called and passes it first. uploadToS3 instead sends the authorization and signing headers
 * carried by a CreateS3UploadHeader, so its authentication rests entirely on values the caller
 * already holds.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.CreateS3AuthRequest;
import com.torderio.cn.productzone.model.CreateS3AuthResponse;
import com.torderio.cn.productzone.model.CreateS3UploadHeader;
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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class ArticleService extends ApiConfig {

    private static ArticleService instance;
    private static ProductZoneApi api;

    private ArticleService() {
        // EmptyBodyConverterFactory is registered ahead of Gson, so Retrofit offers it each
        // response type first.
        api = new Retrofit.Builder()
                .baseUrl(String.format(externalUrlTemplate, "article-api-v2"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ProductZoneApi.class);
    }

    public static ArticleService getInstance() {
        if (instance == null) {
            instance = new ArticleService();
        }
        return instance;
    }

    public Observable<CreateS3AuthResponse> createS3Auth(CreateS3AuthRequest createS3AuthRequest) {
        return api.createS3Auth(getBearerToken(), createS3AuthRequest);
    }

    public Observable<BaseResponseDto> getArticleDetail(String articleId) {
        return api.deleteUgcRecommend(getBearerToken(), articleId);
    }

    /**
     * The fixed "app" argument accompanies the id on every call; getArticleByCard sends the same
     * constant through getArticlesList.
     */
    public Observable<GetArticleResponse> getArticle(String articleId) {
        return api.getArticles(getBearerToken(), articleId, "app");
    }

    public Observable<GetArticleResponse> getArticleByCard(String id) {
        return api.getArticlesList(getBearerToken(), id, "app");
    }

    /**
     * path goes straight to uploadFile, and the five header values are read from
     * createS3UploadHeader in this order. A null createS3UploadHeader throws NullPointerException
     * here, before any Observable exists.
     */
    public Observable<UploadFileResponse> uploadToS3(String path, CreateS3UploadHeader createS3UploadHeader, RequestBody body) {
        return api.uploadFile(path, createS3UploadHeader.getAuthorization(),
                createS3UploadHeader.getContentLength(), createS3UploadHeader.getContentType(),
                createS3UploadHeader.getxAmzContentSHA256(), createS3UploadHeader.getxAmzDate(), body);
    }

    public Observable<TimeLineTalentsListResponse> getTimeLineTalents() {
        return api.getTalents(getBearerToken());
    }

    public Observable<SearchArticleCountResponse> getSearchArticleCount(String q) {
        return api.searchArticleCount(getBearerToken(), q);
    }
    public Observable<PresignedUrlResponse> getPresignedUrl(
            PresignedUrlRequest request) {
        return api.setResourcePublic(getBearerToken(), request);
    }

    public Observable<CreateArticleResponse> createArticle(
            CreateArticleRequest request) {
        return api.createArticle(getBearerToken(), request);
    }

    /**
     * keyword, pageId, pageNum and pageSize reach searchArticles in the same order; nothing is
     * validated or defaulted here.
     */
    public Observable<SearchArticleResponse> searchArticle(String keyword, String pageId, int pageNum, int pageSize) {
        return api.searchArticles(getBearerToken(), keyword, pageId, pageNum, pageSize);
    }

    public Observable<BaseResponseDto> setUgcRecommend(UGCSetRecommendRequest request){
        return api.setUgcRecommend(getBearerToken(),request);
    }

    public Observable<RecommendUGCResponse> getRecommendUgc(int pageNum, int pageSize){
        return api.getRecommendedUgc(getBearerToken(), pageNum, pageSize);
    }

}
