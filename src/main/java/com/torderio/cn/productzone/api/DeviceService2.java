/*
 * Declares two device registration calls: createDevice posts a new device and returns an
 * Observable, while updateDeviceId posts to a route keyed by the device id.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.device.CreateDeviceRequest;
import com.torderio.cn.productzone.model.device.CreateDeviceResponse;
import com.torderio.cn.productzone.model.device.UpdateDeviceIdResponse;

import rx.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DeviceService2 {
    @POST("v1/device")
    Observable<CreateDeviceResponse> createDevice(@Body CreateDeviceRequest request);

    @POST("v1/device/{deviceid}")
    Call<UpdateDeviceIdResponse> updateDeviceId(@Path("deviceid") String deviceid, @Body CreateDeviceRequest request);
}
