/*
 * Builds a Retrofit client for the message service and wraps three calls: fetching a topic's
 * messages, fetching history without a topic filter, and publishing a message. One lazily created
 * instance sets up the static HttpIMMessageService with the shared httpClient and converters. Each
 * wrapper adds the access token and returns the service's Observable as is.
 */
package com.torderio.message.http;

import com.torderio.cn.productzone.db.DataStore;
import com.torderio.cn.productzone.http.BaseApi;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.message.core.entity.IMMessageHistoryResponse;
import com.torderio.message.http.entity.IMMessageResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * Description: 消息操作相关的接口
 *
 */
public class HttpIMMessageApi extends BaseApi {
    public static final String API_TAG = "ChatMessage";
    /**
     * Publish and fetch share this path and differ only by method: POST publishes, GET fetches.
     */
    public static final String API_MESSAGE_PUBLISH = "v1/messages";
    public static final String API_MESSAGE_FETCH = "v1/messages";
    public static final String API_MESSAGE_FETCH_ALL = "v1/messages/history";

    /**
     * Rebuilt in the constructor from PLATFORM when the instance is first created.
     */
    public static String API_URL = "https://message-api."+PLATFORM+".service.example/";
    private static HttpIMMessageService mService;
    private static HttpIMMessageApi instance = null;

    public static HttpIMMessageApi getInstance(){
        if(instance==null){
            instance = new HttpIMMessageApi();
        }
        return instance;
    }

    private HttpIMMessageApi(){
        API_URL = "https://message-api."+PLATFORM+".service.example/";
        Retrofit retrofit = new Retrofit.Builder().baseUrl(API_URL)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mService = retrofit.create(HttpIMMessageService.class);
    }

    /**
     * Pages through one topic by offset and limit; with no stored login the token stays null and
     * the header is omitted.
     */
    public Observable<IMMessageHistoryResponse> messageFetch(String topic_name, int offset, int limit){
        LoginResponse loginResponse = DataStore.getInstance().get(LoginResponse.class);
        String access_token = null;
        if(loginResponse!=null)
            access_token = loginResponse.getAccess_token();
        return mService.messageFetch(topic_name,offset,limit,access_token);
    }

    /**
     * Fetches history after the given value, up to limit items, with no topic filter.
     */
    public Observable<IMMessageHistoryResponse> messageFetchAll(long after, int limit){
        LoginResponse loginResponse = DataStore.getInstance().get(LoginResponse.class);
        String access_token = null;
        if(loginResponse!=null)
            access_token = loginResponse.getAccess_token();
        return mService.messageFetchAll(after, limit, access_token);
    }

    /**
     * Sends topic, type and msg as a JSON body; type is passed through unchanged.
     */
    public Observable<IMMessageResponse> messagePublish(String topic_name, int type, String msg){
        Map<String,Object> params = new HashMap<>();
        params.put("topic", topic_name);
        params.put("type", type);
        params.put("msg", msg);
        return mService.messagePublish(params,getAccess_Token());
    }

}
