/*
 * Lazily created singleton that posts step data to the game service on the communityUrlTemplate
 * base. It builds Retrofit with the shared HTTP client, the RxJava adapter and the empty-body
 * converter ahead of Gson, and attaches the bearer token to each request.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.walking.PostStepRequest;
import com.torderio.cn.productzone.model.walking.PostStepResponse;

import rx.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;

public class StepsApiClient extends ApiConfig {
    /**
     * Static and assigned only in the constructor, so postSteps depends on getInstance having run
     * first.
     */
    private static StepsService service;
    private static StepsApiClient instance;

    private StepsApiClient() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(
                String.format(communityUrlTemplate, "game"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(StepsService.class);
    }

    public static StepsApiClient getInstance() {
        if (instance == null) {
            instance = new StepsApiClient();
        }
        return instance;
    }

    public Observable<PostStepResponse> postSteps(@Body PostStepRequest postStepRequest) {
        // Returns the service Observable; nothing is sent until it is subscribed.
        return service.postSteps(postStepRequest, getBearerToken());
    }
}
