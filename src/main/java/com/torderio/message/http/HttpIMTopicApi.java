/*
 * Builds a Retrofit client for the topic service and wraps topic creation, listing, lookup, update
 * and deletion, plus subscriber management. A lazily created instance configures the static
 * HttpIMTopicService. Every wrapper passes getAccess_Token() as the token and returns the
 * service's Observable as is. Where an endpoint needs a body, the wrapper builds a small map for
 * it.
 */
package com.torderio.message.http;

import com.torderio.cn.productzone.http.BaseApi;
import com.torderio.message.http.entity.GetSubscriberResponse;
import com.torderio.message.http.entity.IMBaseResponse;
import com.torderio.message.http.entity.TopicCreateRequest;
import com.torderio.message.http.entity.TopicCreateResponse;
import com.torderio.message.http.entity.TopicQueryResponse;
import com.torderio.message.http.entity.TopicResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * Description: 话题操作相关的接口
 *
 */
public class HttpIMTopicApi extends BaseApi {
    public static final String API_TAG = "ChatMessage";
    public static final String API_TOPIC_CREATE = "v1/topics";//创建话题
    public static final String API_TOPIC_CREAET_ROOM = "v1/topics/createroom";//创建聊天室
    public static final String API_TOPIC_QUERY = "v1/topics";//查询话题
    /**
     * Update, delete and get share this path template and differ only by HTTP method, as do the
     * three subscriber paths below.
     */
    public static final String API_TOPIC_UPDATE = "v1/topics/{name}";//更新话题（设置话题的名称/头像）
    public static final String API_TOPIC_DELETE = "v1/topics/{name}";//删除话题

    public static final String API_TOPIC_GET = "v1/topics/{name}";//获取话题信息
    public static final String API_TOPIC_ADD_SUB = "v1/topics/{name}/subscribers";//添加订阅者
    public static final String API_TOPIC_UN_SUB = "v1/topics/{name}/subscribers";//删除订阅者
    public static final String API_TOPIC_GET_SUB = "v1/topics/{name}/subscribers";//获得订阅者列表

    /**
     * Recomputed in the constructor from PLATFORM.
     */
    public static String API_URL = "https://topic-api."+PLATFORM+".service.example/";
    private static HttpIMTopicService mService;
    private static HttpIMTopicApi instance = null;

    public static HttpIMTopicApi getInstance(){
        if(instance==null){
            instance = new HttpIMTopicApi();
        }
        return instance;
    }

    private HttpIMTopicApi(){
        API_URL = "https://topic-api."+PLATFORM+".service.example/";
        // Converter order matters: ResponseConverterFactory is consulted before the Gson
        // converter.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(API_URL)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mService = retrofit.create(HttpIMTopicService.class);
    }

    public Observable<TopicCreateResponse> createTopic(TopicCreateRequest createRequest){
        return mService.createTopic(createRequest,getAccess_Token());
    }

    public Observable<TopicQueryResponse> queryTopics(){
        return mService.queryTopics(getAccess_Token());
    }

    public Observable<TopicResponse> getTopic(String topic_name){
        return mService.getTopic(topic_name,getAccess_Token());
    }

    /**
     * Sends a body whose subs key holds the array as a JSON list, while the topic name goes into
     * the path.
     */
    public Observable<IMBaseResponse> addSubtoTopic(String topic_name, String[]subs){
        Map<String,Object> params = new HashMap<>();
        params.put("subs", subs);
        return mService.addSub(topic_name,params,getAccess_Token());
    }

    /**
     * Same body shape as addSubtoTopic, but sent as a DELETE that carries a body.
     */
    public Observable<IMBaseResponse> removeSub(String topic_name, String[]subs){
        Map<String,Object> params = new HashMap<>();
        params.put("subs", subs);
        return mService.removeSub(topic_name,params,getAccess_Token());
    }

    public Observable<GetSubscriberResponse> getSub(String topic_name){
        return mService.getSub(topic_name,getAccess_Token());
    }

    /**
     * The topic name travels both in the path and as the body's topic field, beside title and
     * icon.
     */
    public Observable<IMBaseResponse> updateTopic(String topic_name, String topic_title, String topic_icon){
        Map<String,Object> params = new HashMap<>();
        params.put("topic", topic_name);
        params.put("title", topic_title);
        params.put("icon", topic_icon);
        return mService.updateTopic(topic_name,params,getAccess_Token());
    }

    /**
     * Deletes by name only; no body is sent.
     */
    public Observable<IMBaseResponse> deleteTopic(String topic_name){
        return mService.deleteTopic(topic_name,getAccess_Token());
    }
}
