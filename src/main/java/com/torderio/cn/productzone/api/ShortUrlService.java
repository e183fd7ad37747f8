/*
 * Shortens URLs through a separate service. The constructor points Retrofit at a fixed base URL
 * rather than an ApiConfig template, while keeping the same converter order. shortenUrl posts a
 * one-entry JSON object with the key url and sends no bearer token. Unlike the other services, the
 * generated API is held in an instance field of the lazily created singleton.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.ShortUrlResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

public class ShortUrlService extends ApiConfig {

    private ShortUrlApi shortUrlApi;

    private ShortUrlService() {
        shortUrlApi = new Retrofit.Builder()
                .baseUrl("https://short-link.example/")
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ShortUrlApi.class);
    }

    private static ShortUrlService instance;

    public static ShortUrlService getInstance() {
        if (instance == null) {
            instance = new ShortUrlService();
        }
        return instance;
    }

    public Observable<ShortUrlResponse> shortenUrl(String url) {
        Map<String, String> body = new HashMap<>();
        body.put("url", url);
        return shortUrlApi.shorten(body);
    }

}
