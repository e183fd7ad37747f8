/*
 * Posts privacy-agreement log entries and version checks through PrivacyLogService. It is built on
 * ApiConfig's apiBaseUrl rather than on baseUrl or a URL template. Both methods send
 * getAccessToken() and the fixed subsidiary value "CN" as headers, with a UserLogRequest as the
 * body. They differ only in endpoint and response type.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.user.UserLogRequest;
import com.torderio.cn.productzone.model.user.UserLogResponse;

import rx.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PrivacyLogClient extends ApiConfig {

    private static PrivacyLogClient instance;
    private static PrivacyLogService service;

    private PrivacyLogClient() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiBaseUrl).client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(PrivacyLogService.class);
    }

    public static PrivacyLogClient getInstance() {
        if (instance == null) {
            instance = new PrivacyLogClient();
        }
        return instance;
    }

    public Observable<EmptyResponse> postUserLog(UserLogRequest request) {
        // The subsidiary is fixed to "CN" here, so callers cannot send any other value.
        return service.postUserLog(getAccessToken(), "CN", request);
    }

    public Observable<UserLogResponse> checkUserLogVersion(UserLogRequest request) {
        return service.checkUserLogVersion(getAccessToken(), "CN", request);
    }
}
