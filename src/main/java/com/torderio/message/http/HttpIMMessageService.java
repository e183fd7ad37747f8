/*
 * Retrofit declarations for the message endpoints, passing paging values as query parameters and
 * the token as a header.
 */
package com.torderio.message.http;

import com.torderio.message.core.entity.IMMessageHistoryResponse;
import com.torderio.message.http.entity.IMMessageResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Description: 消息操作相关的接口
 *
 */
public interface HttpIMMessageService {
    /**
     * For example topic t, offset 0 and limit 20 becomes GET
     * v1/messages?topic=t&offset=0&limit=20.
     */
    @GET(HttpIMMessageApi.API_MESSAGE_FETCH)
    Observable<IMMessageHistoryResponse> messageFetch(@Query("topic")String topic_name, @Query("offset")int offset, @Query("limit")int limit, @Header("access_token") String accessToken);

    /**
     * after is sent as a long query value alongside limit.
     */
    @GET(HttpIMMessageApi.API_MESSAGE_FETCH_ALL)
    Observable<IMMessageHistoryResponse> messageFetchAll(@Query("after")long after, @Query("limit")int limit, @Header("access_token") String accessToken);

    /**
     * The map becomes the JSON request body.
     */
    @POST(HttpIMMessageApi.API_MESSAGE_PUBLISH)
    Observable<IMMessageResponse> messagePublish(@Body Map parameters, @Header("access_token") String accessToken);

}
