/*
 * Builds a Retrofit client for the device service and exposes device registration and unbinding as
 * RxJava Observables. A lazily created single instance rebuilds the base URL from PLATFORM and
 * wires the shared httpClient and converters. It stores the generated HttpIMDeviceService in a
 * static field that both calls use. register sends a JSON body describing this device; unbind
 * looks up the stored registration to find the device id.
 */
package com.torderio.message.http;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.DataStore;
import com.torderio.cn.productzone.http.BaseApi;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.message.http.entity.IMBaseResponse;
import com.torderio.message.http.entity.IMDeviceRegisterResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/**
 * Description: 设备操作相关的接口
 *
 */
public class HttpIMDeviceApi extends BaseApi {
    public static final String API_TAG = "ChatMessage";
    public static final String API_DEVICE_REGISTER = "v1/devices";
    public static final String API_DEVICE_UN_BIND = "v1/devices/{device_id}";

    /**
     * Recomputed in the constructor, so it reflects PLATFORM at the time the instance is first
     * created.
     */
    public static String API_URL = "https://device-api."+PLATFORM+".service.example/";

    private static HttpIMDeviceService mService;
    private static HttpIMDeviceApi instance = null;

    public static HttpIMDeviceApi getInstance(){
        if(instance==null){
            instance = new HttpIMDeviceApi();
        }
        return instance;
    }

    private HttpIMDeviceApi(){
        API_URL = "https://device-api."+PLATFORM+".service.example/";
        // Retrofit asks converter factories in the order they were added, so
        // ResponseConverterFactory gets the first chance at each type before the Gson converter.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(API_URL)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mService = retrofit.create(HttpIMDeviceService.class);
    }

    public Observable<IMDeviceRegisterResponse> register(String deviceId){
        Map<String,Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        // Fixed device type code sent with every registration.
        params.put("device_type", 2);
        params.put("bundle_id", "com.example.productzone");
        params.put("device_name", AppUtil.getDeviceName());
        params.put("model", AppUtil.getDeviceModel());
        params.put("os", "Android "+AppUtil.getOsVersion());
        params.put("app_version", AppUtil.getVersionName(MainApplication.getInstance()));
        // With no stored login the token stays null, and Retrofit then omits the access_token
        // header.
        LoginResponse loginResponse = DataStore.getInstance().get(LoginResponse.class);
        String access_token = null;
        if(loginResponse!=null)
            access_token = loginResponse.getAccess_token();
        return mService.register(params,access_token);
    }

    public Observable<IMBaseResponse> unbind(){
        List<IMDeviceRegisterResponse> responseList = DataStore.getInstance().getAll(IMDeviceRegisterResponse.class);
        String device_id = null;
        // The id is used only when exactly one registration is stored; with none or several it
        // stays null, and Retrofit rejects the null path value when the request is built.
        if (responseList!=null && responseList.size()==1){
            device_id = responseList.get(0).getDevice_id();
        }

        return mService.unbind(device_id,getAccess_Token());
    }
}
