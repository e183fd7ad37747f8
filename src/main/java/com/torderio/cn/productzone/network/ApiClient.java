package com.torderio.cn.productzone.network;

import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.EmptyBodyConverterFactory;
import com.torderio.cn.productzone.model.user.PushBrokerRequest;
import com.torderio.cn.productzone.model.user.PushBrokerResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Client of the push session broker. The caller sets apiUrl (built from PLATFORM) before the
 * first getInstance, and calls reset after changing it so the next getInstance builds a client
 * for the new URL.
 */
public class ApiClient {

    public static String PLATFORM = ApiConfig.environment;

    public static String apiUrl;

    private static ApiClient instance;

    private BrokerService service;

    interface BrokerService {
        @POST("v1/sessions")
        Observable<PushBrokerResponse> getPushSession(@Body PushBrokerRequest request);
    }

    private ApiClient() {
        String url = apiUrl.endsWith("/") ? apiUrl : apiUrl + "/";
        service = new Retrofit.Builder()
                .baseUrl(url)
                .client(ApiConfig.httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BrokerService.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Drops the client, so the next getInstance reads apiUrl again.
     */
    public void reset() {
        instance = null;
    }

    public Observable<PushBrokerResponse> getPushSession(PushBrokerRequest request) {
        return service.getPushSession(request);
    }
}
