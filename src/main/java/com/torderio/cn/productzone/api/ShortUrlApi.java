/*
 * Declares one POST to the relative path short, with a JSON body built from a raw Map and no auth
 * header.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.ShortUrlResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 短链接
 */
public interface ShortUrlApi {

    @POST("short")
    Observable<ShortUrlResponse> shorten(@Body Map body);

}
