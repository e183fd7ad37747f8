/*
 * Wraps one lazily created Retrofit service for device registration on the user-management
 * community host. createDevice returns an RxJava Observable, while updateDeviceId returns a
 * Retrofit Call that the caller must execute or enqueue.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.device.CreateDeviceRequest;
import com.torderio.cn.productzone.model.device.CreateDeviceResponse;
import com.torderio.cn.productzone.model.device.UpdateDeviceIdResponse;

import rx.Observable;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers the app's device id. Neither call sends a token.
 */
public class DeviceApi extends ApiConfig {
    private static DeviceService2 service;
    private static DeviceApi instance;

    private DeviceApi() {
        // The base URL is taken once from communityUrlTemplate filled with user-management, which
        // gives the host label community-user-management, and a later initUrls does not change
        // this service; the empty-body factory comes first so an empty reply becomes null before
        // Gson sees it.
        service = new Retrofit.Builder()
                .baseUrl(String.format(communityUrlTemplate, "user-management"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(DeviceService2.class);
    }

    public static DeviceApi getInstance() {
        if (instance == null) {
            instance = new DeviceApi();
        }
        return instance;
    }

    public Observable<CreateDeviceResponse> createDevice(CreateDeviceRequest request) {
        return service.createDevice(request);
    }

    public Call<UpdateDeviceIdResponse> updateDeviceId(String deviceId, CreateDeviceRequest request) {
        return service.updateDeviceId(deviceId, request);
    }
}
