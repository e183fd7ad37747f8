package com.mk.push.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Headers;

/**
 * @desc 请求响应
 */
public abstract class HttpResponseListener<T> {

    public Class getClazz() {
        return this.getClass();
    }

    //若T为List<String> ，此时type.toString()为 java.util.List<java.lang.String>

    //若T为String ，此时type.toString()为 class java.lang.String

    public Type getType() {
        Type superType = getClazz().getGenericSuperclass();
        // The cast works only when T is fixed directly by this class's subclass, as in new
        // HttpResponseListener<String>() {}; a raw subclass or a subclass of a subclass breaks it.
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }

    /**
     * http请求的回调
     * 因为http请求在子线程中进行，因此回调中的内容也在子线程中。
     *
     * @param object 封装好的的java Bean
     * @param header 网络响应的headers
     */
    public abstract void onResponse(T object, Headers header);

    /**
     * Called for network errors and for any exception thrown while handling the response,
     * including one thrown by onResponse itself.
     */
    public void onFailure(Call request, Throwable throwable) {

    }

    /**
     * Receives the HTTP status of every response that is not exactly 200.
     */
    public void authFail(int code) {

    }

}
