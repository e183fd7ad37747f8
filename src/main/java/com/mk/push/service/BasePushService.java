/*
 * Base class for the vendor push channels, with static helpers that report a device's push token
 * to a backend. Every helper reads a PushConfig JSON saved under the preference key "push_parmas"
 * and returns early when it is blank. Bind and unbind both PUT to
 * "<device_id_url>/<device_id>/push_token", with access_token in the query and token, passageway,
 * app_id and market_id in the JSON body. A 401 starts refreshToken, which POSTs form data to
 * refresh_token_url and writes the new access_token back into the stored JSON. A 400 on bind
 * clears the stored config.
 */
package com.mk.push.service;

import com.google.gson.Gson;

import android.content.Context;

import com.mk.push.PushConfig;
import com.mk.push.http.HttpResponseListener;
import com.mk.push.http.OkHttpUtils;
import com.mk.push.http.entity.RefreshTokenResponse;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.mk.push.opush.util.PreferenceUtil;
import com.mk.push.utils.CLog;
import com.mk.push.utils.PushStringUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

import org.json.JSONException;

/**
 * Subclasses supply startPush and getPushName, and through this class share the server-side unbind
 * on stopPush.
 */
@NBSInstrumented
public abstract class BasePushService {

    /**
     * Implementations get their vendor token and call pushTokenBind themselves, because this class
     * never binds on its own.
     */
    public abstract void startPush(Context mContext);

    /**
     * Unbinds on the server under this channel's passageway name. Subclasses override it to stop
     * the vendor SDK first and then call super.
     */
    public void stopPush(Context mContext) {
        pushTokenUnBind(mContext, getPushName());
    }

    /**
     * Empty hook. Channels that hold resources, such as a registered receiver, override it to
     * release them.
     */
    public void destory(Context mContext) {

    }

    /**
     * The returned name is sent as the "passageway" field, for example "huawei" or "aurora".
     */
    public abstract String getPushName();

    /**
     * 绑定token到服务端
     *
     * @param mContext
     * @param token
     */
    public static void pushTokenBind(Context mContext, String token,
            String passageway) throws JSONException {
        // Blank means no config has been saved yet, or a previous bind got a 400 and cleared it.
        String key = PreferenceUtil.getString(mContext, "push_parmas");
        if (PushStringUtils.isBlank(key)) {
            CLog.e("Push SDK", " error get push config");
            return;
        }
        CLog.d("Push SDK", "sending token to server. token:" + token);
        Gson gson = new Gson();

        // Declared final because the anonymous listener below reads refresh_token from this parsed
        // copy when a 401 arrives.
        final PushConfig pushParams = NBSGsonInstrumentation.fromJson(gson, key, PushConfig.class);

        Map<String, String> getParams = new HashMap<>();
        // access_token goes into the query-parameter map. The request body carries only the token
        // fields below.
        getParams.put("access_token", pushParams.access_token);

        Map<String, Object> params = new HashMap<>();
        params.put("push_token", token);
        params.put("passageway", passageway);
        params.put("app_id", pushParams.getApp_id());
        params.put("market_id", pushParams.getMarket_id());
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // With device_id_url "D" and device_id "42", the request is a PUT to "D/42/push_token"
        // with a JSON body, as set by the Content-Type header.
        OkHttpUtils.getInstance()
                .cusAsync(
                        pushParams.device_id_url + "/" + pushParams.device_id
                                + "/push_token", "put", params, getParams,
                        headers, new HttpResponseListener<EmptyResponse>() {
                            @Override
                            public void authFail(int code) {
                                super.authFail(code);
                                // refreshToken only stores the new access token. This bind is not
                                // sent again here, so a later call has to bind again.
                                if (code == 401) {
                                    //Token过期
                                    refreshToken(mContext,
                                            pushParams.refresh_token);
                                } else if (code == 400) {
                                    // Clearing the config makes every later pushTokenBind,
                                    // pushTokenUnBind and refreshToken return at the blank check
                                    // until the config is saved again.
                                    PreferenceUtil.putString(mContext,
                                            "push_parmas", "");
                                }
                                CLog.d(BasePushService.class.getSimpleName(),
                                        "authFail fail");
                            }

                            @Override
                            public void onFailure(Call call, Throwable e) {
                                super.onFailure(call, e);
                                e.printStackTrace();
                                CLog.d(BasePushService.class.getSimpleName(),
                                        "token regiest fail");
                            }

                            @Override
                            public void onResponse(EmptyResponse response,
                                    Headers headers) {
                                CLog.d(BasePushService.class.getSimpleName(),
                                        "token regiest success");
                            }
                        });
    }

    /**
     * Sends the same request as pushTokenBind but with an empty token. On a 400 the stored config
     * is kept, unlike bind.
     */
    public static void pushTokenUnBind(Context mContext, String passageway) {
        String key = PreferenceUtil.getString(mContext, "push_parmas");
        if (PushStringUtils.isBlank(key)) {
            CLog.e("Push SDK", " error get push config");
            return;
        }
        Gson gson = new Gson();
        final PushConfig pushParams = NBSGsonInstrumentation.fromJson(gson, key, PushConfig.class);

        Map<String, String> getParams = new HashMap<>();
        getParams.put("access_token", pushParams.access_token);

        Map<String, Object> params = new HashMap<>();
        // An empty push_token is the only field that makes this request differ from
        // pushTokenBind's.
        params.put("push_token", "");
        params.put("passageway", passageway);
        params.put("app_id", pushParams.getApp_id());
        params.put("market_id", pushParams.getMarket_id());
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        OkHttpUtils.getInstance()
                .cusAsync(
                        pushParams.device_id_url + "/" + pushParams.device_id
                                + "/push_token", "put", params, getParams,
                        headers, new HttpResponseListener<EmptyResponse>() {
                            @Override
                            public void authFail(int code) {
                                super.authFail(code);
                                if (code == 401) {
                                    //Token过期
                                    refreshToken(mContext,
                                            pushParams.refresh_token);
                                }
                                CLog.d(BasePushService.class.getSimpleName(),
                                        "authFail fail");
                            }

                            @Override
                            public void onFailure(Call call, Throwable e) {
                                super.onFailure(call, e);
                                e.printStackTrace();
                                CLog.d(BasePushService.class.getSimpleName(),
                                        "token regiest fail");
                            }

                            @Override
                            public void onResponse(EmptyResponse response,
                                    Headers headers) {
                                CLog.d(BasePushService.class.getSimpleName(),
                                        "token regiest success");
                            }
                        });
    }

    /**
     * The refresh token comes from the caller, which passes the value from the config it parsed,
     * while DeviceId and the URL are read from a fresh parse of the stored config.
     */
    public static void refreshToken(Context mContext, String refresh_token) {
        String key = PreferenceUtil.getString(mContext, "push_parmas");
        if (PushStringUtils.isBlank(key)) {
            CLog.e("Push SDK", " error get push config");
            return;
        }
        Gson gson = new Gson();
        final PushConfig pushParams = NBSGsonInstrumentation.fromJson(gson, key, PushConfig.class);
        // No query parameters are sent. The body is form-encoded with DeviceId, refresh_token and
        // grant_type "refresh_token".
        Map<String, Object> getParams = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("DeviceId", pushParams.device_id);
        params.put("refresh_token", refresh_token);
        params.put("grant_type", "refresh_token");
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        OkHttpUtils.getInstance().postAsync(pushParams.refresh_token_url,
                params, getParams, headers,
                new HttpResponseListener<RefreshTokenResponse>() {
                    @Override
                    public void onFailure(Call call, Throwable e) {
                        // A failed refresh is only handled by the base listener, and the stored
                        // config stays unchanged.
                        super.onFailure(call, e);
                    }

                    @Override
                    public void onResponse(RefreshTokenResponse response,
                            Headers headers) {
                        // A null response or a blank access token leaves the stored config as it
                        // is.
                        if (response != null && !PushStringUtils
                                .isBlank(response.getAccess_token())) {
                            // Only access_token is replaced. refresh_token and the other fields
                            // are written back exactly as parsed at the start of this call, so
                            // this write replaces the whole "push_parmas" value.
                            pushParams.access_token = response.getAccess_token();
                            PreferenceUtil.putString(mContext, "push_parmas",
                                    NBSGsonInstrumentation.toJson(gson, pushParams));
                        }
                    }
                });
    }
}
