/*
 * Manages the message blacklist for each device through MessagePushService, at
 * communityUrlTemplate formatted with "mobileapp-management". The three methods read, add and
 * remove an entry for one deviceId. Each one sends the bearer token header and also the access
 * token query parameter. All three share one path, and only the HTTP verb differs.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.messgepush.GetMessagePushStatusResponse;
import com.torderio.cn.productzone.model.messgepush.MessagePushResponse;

import rx.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MessagePushClient extends ApiConfig {

    private static MessagePushClient instance;
    private static MessagePushService service;

    private MessagePushClient(){
        // Uses communityUrlTemplate, which UserManagementClient also uses, rather than the
        // apiUrlTemplate of the Wenda clients.
        String mobileAppManagementUrl = String.format(communityUrlTemplate, "mobileapp-management");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mobileAppManagementUrl).client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create()).build();
        service = retrofit.create(MessagePushService.class);
    }

    public static MessagePushClient getInstance(){
        if(instance == null){
            instance = new MessagePushClient();
        }
        return instance;
    }

    public Observable<MessagePushResponse> addMessageBlacklist(String deviceId){
        // Both tokens are read on each call rather than cached in this client.
        return service.addMessageBlacklist(getBearerToken(), getAccessToken(), deviceId);
    }

    public Observable<GetMessagePushStatusResponse> getMessageBlacklist(String deviceId){
        return service.getMessageBlacklist(getBearerToken(), getAccessToken(), deviceId);
    }

    public Observable<MessagePushResponse> removeMessageBlacklist(String deviceId){
        return service.removeMessageBlacklist(getBearerToken(), getAccessToken(), deviceId);
    }

}
