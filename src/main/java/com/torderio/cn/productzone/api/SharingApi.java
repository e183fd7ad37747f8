/*
 * Builds one Retrofit service for the "sharing" base URL on the HTTP client inherited from
 * ApiConfig, and each public method forwards to it with the bearer token from getBearerToken.
 * getInstance creates the single instance on first use, and that constructor is what fills the
 * static service field. EmptyBodyConverterFactory is added before the Gson factory, so Retrofit
 * offers each body to it first and falls back to Gson.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.share.CreateFreeArticleShareRequest;
import com.torderio.cn.productzone.model.share.CreateFreeArticleShareResponse;
import com.torderio.cn.productzone.model.share.GetShareCustomersResponse;
import com.torderio.cn.productzone.model.share.MyArticleShareHistroyCountResponse;
import com.torderio.cn.productzone.model.share.MyArticleShareHistroyResponse;

import rx.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Free article shares: creating one, the share history and the customers a share reached.
 */
public class SharingApi extends ApiConfig {
    /**
     * Static, yet assigned only in the private constructor, so it stays null until getInstance has
     * run once.
     */
    private static FreeArticleShareService service;
    private static SharingApi instance;

    private SharingApi() {
        service = new Retrofit.Builder()
                .baseUrl(String.format(apiUrlTemplate, "sharing"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FreeArticleShareService.class);
    }

    /**
     * Later calls return the same instance, so the Retrofit service is built only once.
     */
    public static SharingApi getInstance() {
        if (instance == null) {
            instance = new SharingApi();
        }
        return instance;
    }

    /**
     * The token is read again on every call, so a changed token applies to the next request
     * without rebuilding the service.
     */
    public Observable<CreateFreeArticleShareResponse> createFreeArticleShare(CreateFreeArticleShareRequest request) {
        return service.createFreeArticleShare(getBearerToken(), request);
    }

    public Observable<MyArticleShareHistroyCountResponse> getShareHistoryCount() {
        return service.getShareHistoryCount(getBearerToken());
    }

    /**
     * limit and offset reach the service as given, with no range check here.
     */
    public Observable<MyArticleShareHistroyResponse> getShareHistory(int limit, int offset) {
        return service.getShareHistory(getBearerToken(), limit, offset);
    }

    public Observable<GetShareCustomersResponse> getShareCustomers(String articleId, int limit, int offset) {
        return service.getShareCustomers(getBearerToken(), articleId, limit, offset);
    }
}
