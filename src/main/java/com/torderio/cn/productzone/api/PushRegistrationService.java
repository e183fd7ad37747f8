/*
 * Registers the device with a push API whose host name depends on the environment. It sends a map
 * of device, app and market details along with the access token, not the bearer token that the
 * other services use. One instance is created lazily, and its constructor also publishes the
 * chosen base URL through the static baseUrl2.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.message.http.entity.IMDeviceRegisterResponse;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PushRegistrationService extends ApiConfig {
    private static DeviceRegisterApi pushApi;

    private static PushRegistrationService instance;
    /**
     * Stays null until getInstance has created the service. After that it holds the URL the
     * Retrofit client was built with.
     */
    public static String baseUrl2;

    private PushRegistrationService() {
        super();
        // The environment value is inserted into the host name, so each environment talks to its
        // own push host.
        baseUrl2 = "https://push-api-latest." + environment + ".apps.example/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl2)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        pushApi = retrofit.create(DeviceRegisterApi.class);
    }

    public static PushRegistrationService getInstance() {
        if (instance == null) {
            instance = new PushRegistrationService();
        }
        return instance;
    }

    public rx.Observable<IMDeviceRegisterResponse> registerDevice() {
        // The contact id comes from the current profile, so getProfile2 must not return null when
        // this is called.
        String cid = MainApplication.getInstance().getProfile2().getContactId();
        // The key includes the environment, so a stored device id from one environment is not
        // reused in another. The lookup also uses the contact id.
        final String PreferenceUtilKeyName = "push_device_id_key" + environment;
        String deviceId = PreferenceUtil2.getPrefixedString(PreferenceUtilKeyName, cid);
        // With no stored id, device_id is sent as an empty string rather than left out or sent as
        // null.
        if (deviceId == null) {
            deviceId = "";
        }
        HashMap<String, Object> registerInfo = new HashMap<>();
        registerInfo.put("device_id", deviceId);
        registerInfo.put("device_type", 2);
        registerInfo.put("bundle_id", "com.torderio.cn.productzone");
        registerInfo.put("device_name", AppUtil.getDeviceName());
        registerInfo.put("model", AppUtil.getDeviceModel());
        registerInfo.put("os", "Android " + AppUtil.getOsVersion());
        registerInfo.put("app_version", AppUtil.getConfigVersion(MainApplication.getInstance()));
        registerInfo.put("app_id", "community");
        registerInfo.put("market_id", "cn");
        // The map goes first and the access token second, matching DeviceRegisterApi's parameter
        // order.
        return pushApi.registerDevice(registerInfo, getAccessToken());
    }
}
