/*
 * Builds one shared Retrofit client for the "Suggestion" service URL and exposes a single call
 * that fetches recommended user ids, sending the bearer token read at call time.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.suggestion.RecommendUserIdsResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SuggestionApiService extends ApiConfig {

    private static SuggestionApiService instance;
    private static RecommendUserApi suggestionApi;

    /**
     * The service name goes into apiUrlTemplate exactly as written, capital S included. The
     * converter order matches the other services.
     */
    private SuggestionApiService() {
        super();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(String.format(apiUrlTemplate, "Suggestion"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        suggestionApi = retrofit.create(RecommendUserApi.class);
    }

    public static SuggestionApiService getInstance() {
        if (instance == null) {
            instance = new SuggestionApiService();
        }
        return instance;
    }

    /**
     * Reads the token on each call, so a token refreshed between calls is picked up.
     */
    public rx.Observable<RecommendUserIdsResponse> getRecommendUserIds() {
        return suggestionApi.getRecommendUsers(getBearerToken());
    }
}
