/*
 * Lazily created singleton over the sharing service interface, built on the apiUrlTemplate base
 * filled with "sharing-api-v2". Its single Retrofit instance uses the shared HTTP client, the
 * RxJava call adapter and the empty-body converter ahead of Gson. Every method attaches the value
 * from getBearerToken and returns the service's Observable unchanged, so a request runs only when
 * it is subscribed.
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
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShareApiClient extends ApiConfig {
    /**
     * Static and set only by the constructor, so getInstance must run before any method uses it.
     */
    private static ShareService service;
    private static ShareApiClient instance;

    private ShareApiClient() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(
                String.format(apiUrlTemplate, "sharing-api-v2"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(ShareService.class);
    }

    public static ShareApiClient getInstance() {
        // Builds the client on the first call; every later call reuses it.
        if (instance == null) {
            instance = new ShareApiClient();
        }
        return instance;
    }

    public Observable<ArticleShareTop5Response> getArticleShareTop5(String articleId, int articleType,
        String groupId) {
        return service.getArticleShareTop5(getBearerToken(), articleId, articleType, groupId);
    }

    public Observable<MyCustomerShareCountResponse> getConsultantShareCount(String customerIds) {
        return service.getConsultantShareCount(getBearerToken(), customerIds);
    }

    public Observable<ConsultantsShareTop5Response> getConsultantShareTop5(String consultantId) {
        return service.getConsultantShareTop5(getBearerToken(), consultantId);
    }

    public Observable<ArticleShareLookersResponse> getArticleShareLookers(String articleId, int pageNum, int limit,
        int articleType, String groupId, long offsetCreatedTime) {
        // Combines page-number paging with offsetCreatedTime, all sent as query parameters, with
        // articleType and groupId passed through alongside articleId.
        return service.getArticleShareLookers(getBearerToken(), articleId, pageNum, limit, articleType,groupId,offsetCreatedTime);
    }

    /**
     * 分享顾问页资料使用该接口。
     *
     * @param request
     * @return
     */
    public Observable<EmptyResponse> createAdviserPageShare(AdviserPageShareRequest request) {
        return service.createAdviserPageShare(getBearerToken(), request);
    }

    public Observable<ConsultantsShareLookersResponse> getConsultantShareLookers(int pageNum, int pageSize) {
        return service.getConsultantShareLookers(getBearerToken(), pageNum, pageSize);
    }

    public Observable<ConsultantsArticlesResponse> getConsultantArticles(String customerId, int pageNum, int pageSize) {
        // The service names these parameters limit and offset, but their query keys are pageNum
        // and pageSize, so the values arrive under the names used here.
        return service.getConsultantArticles(getBearerToken(), customerId, pageNum, pageSize);
    }

    /**
     * 分享文章使用该接口
     *
     * @param request
     * @return
     */
    public Observable<CreateUGCShareResponse> createUgcShare(CreateUGCShareRequest request) {
        // Sends the request as the JSON body of a POST to the sharing endpoint.
        return service.createUgcShare(getBearerToken(), request);
    }
}
