/*
 * Lazily created singleton that builds a DashboardService proxy on the dashboard base URL and
 * exposes the advertisement list as an Observable. No token is passed to the ad request.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.topic.ADListResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DashboardClient extends ApiConfig {

    private static DashboardService api;
    private static DashboardClient instance;

    /**
     * Private, so getInstance is the only way to create one, and the static api is set when that
     * single instance is built.
     */
    private DashboardClient() {
        // String.format puts "dashboard" into the format specifier of ApiConfig.apiUrlTemplate to
        // produce the base URL.
        String dashboardApiUrl = String.format(ApiConfig.apiUrlTemplate, "dashboard");
        api = new Retrofit.Builder()
                .baseUrl(dashboardApiUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DashboardService.class);
    }

    public static DashboardClient getInstance() {
        if (instance == null) {
            instance = new DashboardClient();
        }
        return instance;
    }

    /**
     * Delegates directly; the Observable makes its request only when subscribed.
     */
    public rx.Observable<ADListResponse> getAds() {
        return api.getAdvertisements();
    }
}
