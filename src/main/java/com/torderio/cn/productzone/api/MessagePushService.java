/*
 * Maps the three blacklist operations onto one Retrofit path, v1/messageblacklists, told apart
 * only by GET, POST and DELETE. Each carries the bearer token in the Authorization header and the
 * access token and device id as query parameters. As a result the device id goes in the URL even
 * for POST and DELETE, neither of which sends a body.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.messgepush.GetMessagePushStatusResponse;
import com.torderio.cn.productzone.model.messgepush.MessagePushResponse;

import rx.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessagePushService {
    /**
     * Retrofit URL-encodes query values and drops a null deviceId from the URL rather than sending
     * it empty.
     */
    @GET("v1/messageblacklists")
    Observable<GetMessagePushStatusResponse> getMessageBlacklist(@Header("Authorization") String bearerToken,
                                                                    @Query("access_token") String accessToken,
                                                                    @Query("deviceId") String deviceId);

    @DELETE("v1/messageblacklists")
    Observable<MessagePushResponse> removeMessageBlacklist(@Header("Authorization") String bearerToken,
                                                              @Query("access_token") String accessToken,
                                                              @Query("deviceId") String deviceId);

    @POST("v1/messageblacklists")
    Observable<MessagePushResponse> addMessageBlacklist(@Header("Authorization") String bearerToken,
                                                           @Query("access_token") String accessToken,
                                                           @Query("deviceId") String deviceId);
}
