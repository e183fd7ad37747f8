/*
 * Single endpoint that registers a device with a Map body; its token goes in an access_token
 * header, not the Authorization header the other APIs use.
 */
package com.torderio.cn.productzone.api;

import com.torderio.message.http.entity.IMDeviceRegisterResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface DeviceRegisterApi {

    @POST("v1/devices")
    rx.Observable<IMDeviceRegisterResponse> registerDevice(@Body Map body, @Header("access_token") String accessToken);

}
