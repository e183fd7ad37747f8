/*
 * Lazily created singleton that sends user feedback through a FeedbackService proxy built on the
 * feedback base URL. Each submission reads a fresh bearer token from the inherited getBearerToken,
 * so a token that changes between calls is picked up.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.my.MyCreateFeedBackRequest;
import com.torderio.cn.productzone.model.my.MyCreateFeedBackResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackClient extends ApiConfig {

    private static FeedbackService api;
    private static FeedbackClient instance;

    private FeedbackClient() {
        // Uses apiLatestUrlTemplate rather than apiUrlTemplate, formatting "feedback" into it.
        String feedbackApiUrl = String.format(ApiConfig.apiLatestUrlTemplate, "feedback");
        api = new Retrofit.Builder()
                .baseUrl(feedbackApiUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FeedbackService.class);
    }

    public static FeedbackClient getInstance() {
        if (instance == null) {
            instance = new FeedbackClient();
        }
        return instance;
    }

    /**
     * 意见反馈
     */
    public  rx.Observable<MyCreateFeedBackResponse> submitFeedback(MyCreateFeedBackRequest request){
        // The token is read when submitFeedback is called, not when the returned Observable is
        // subscribed.
        return api.submitFeedback(getBearerToken(), request);
    }
}
