/*
 * Retrofit declarations for the topic endpoints, mapping each call to an HTTP method, a path whose
 * {name} comes from the topic name, and an access_token header.
 */
package com.torderio.message.http;

import com.torderio.message.http.entity.GetSubscriberResponse;
import com.torderio.message.http.entity.IMBaseResponse;
import com.torderio.message.http.entity.TopicCreateRequest;
import com.torderio.message.http.entity.TopicCreateResponse;
import com.torderio.message.http.entity.TopicQueryResponse;
import com.torderio.message.http.entity.TopicResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Description: 话题操作相关的接口
 *
 */
public interface HttpIMTopicService {
    @POST(HttpIMTopicApi.API_TOPIC_CREATE)
    Observable<TopicCreateResponse> createTopic(@Body TopicCreateRequest createRequest, @Header("access_token") String accessToken);

    /**
     * Lists topics with no parameters besides the token.
     */
    @GET(HttpIMTopicApi.API_TOPIC_QUERY)
    Observable<TopicQueryResponse>queryTopics(@Header("access_token") String accessToken);

    @GET(HttpIMTopicApi.API_TOPIC_GET)
    Observable<TopicResponse>getTopic(@Path("name") String topic_name,@Header("access_token") String accessToken);

    @POST(HttpIMTopicApi.API_TOPIC_ADD_SUB)
    Observable<IMBaseResponse> addSub(@Path("name") String topic_name, @Body Map parameters,@Header("access_token") String accessToken);

    @HTTP(path = HttpIMTopicApi.API_TOPIC_UN_SUB,method = "DELETE", hasBody = true)
    Observable<IMBaseResponse> removeSub(@Path("name") String topic_name, @Body Map parameters,@Header("access_token") String accessToken);

    @GET(HttpIMTopicApi.API_TOPIC_GET_SUB)
    Observable<GetSubscriberResponse> getSub(@Path("name") String topic_name, @Header("access_token") String accessToken);

    /**
     * Sends the update map as the body of a PUT to the named topic.
     */
    @PUT(HttpIMTopicApi.API_TOPIC_UPDATE)
    Observable<IMBaseResponse> updateTopic(@Path("name") String topic_name, @Body Map parameters,@Header("access_token") String accessToken);

    @DELETE(HttpIMTopicApi.API_TOPIC_DELETE)
    Observable<IMBaseResponse> deleteTopic(@Path("name") String topic_name, @Header("access_token") String accessToken);

}
