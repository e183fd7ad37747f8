/*
 * Two endpoints without an auth header: recommended topics, and one page of a topic's articles.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.topic.GetArticlesByTopicResponse;
import com.torderio.cn.productzone.model.topic.RecommendReadTopicResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TopicApi {

    /**
     * topcount=2 is fixed in the path, so every call asks for the same count and callers cannot
     * change it.
     */
    @GET("v1/Topics?topcount=2")
    rx.Observable<RecommendReadTopicResponse> getRecommendTopics();

    /**
     * The pageSize argument is sent as Limit and pageIndex as Offset.
     */
    @GET("v1/Topics/{TopicId}/Articles")
    rx.Observable<GetArticlesByTopicResponse> getTopicArticles(@Path("TopicId") String id, @Query("Limit") int pageSize, @Query("Offset") int pageIndex);

}
