/*
 * Lazily created singleton that builds a TopicApi proxy on the topic base URL and forwards both
 * calls to it without a token.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.topic.GetArticlesByTopicResponse;
import com.torderio.cn.productzone.model.topic.RecommendReadTopicResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class TopicClient extends ApiConfig {

    private static TopicApi api;
    private static TopicClient instance;

    private TopicClient() {
        // Formats "topic" into apiUrlTemplate, the same template DashboardClient fills with
        // "dashboard".
        String topicApiUrl = String.format(ApiConfig.apiUrlTemplate, "topic");
        api = new Retrofit.Builder()
                .baseUrl(topicApiUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TopicApi.class);
    }

    public static TopicClient getInstance() {
        if (instance == null) {
            instance = new TopicClient();
        }
        return instance;
    }

    /**
     * Both paging values are passed through unchanged, pageIndex ending up as the Offset query
     * parameter.
     */
    public rx.Observable<GetArticlesByTopicResponse> getTopicArticles(String id, final int pageSize, final int pageIndex) {
        return api.getTopicArticles(id, pageSize, pageIndex);
    }

    /**
     * Always asks for two topics, since TopicApi fixes the count in its path.
     */
    public rx.Observable<RecommendReadTopicResponse> getRecommendTopics() {
        return api.getRecommendTopics();
    }
}
