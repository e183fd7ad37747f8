/*
 * Retrofit declarations for registering and unbinding a device, each sending the access token as a
 * header.
 */
package com.torderio.message.http;

import com.torderio.message.http.entity.IMBaseResponse;
import com.torderio.message.http.entity.IMDeviceRegisterResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Description: 设备操作相关的接口
 *
 */
public interface HttpIMDeviceService {
    @POST(HttpIMDeviceApi.API_DEVICE_REGISTER)
    Observable<IMDeviceRegisterResponse> register(@Body Map parameters, @Header("access_token") String accessToken);

    @HTTP(path = HttpIMDeviceApi.API_DEVICE_UN_BIND,method = "DELETE", hasBody = true)
    Observable<IMBaseResponse> unbind(@Path("device_id") String device_id, @Header("access_token") String accessToken);

}
