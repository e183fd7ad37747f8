package com.torderio.cn.productzone.http;

import com.torderio.cn.productzone.api.ApiConfig;

import okhttp3.OkHttpClient;

/**
 * Base of the IM API clients: the platform their hosts are built from, the app's shared HTTP
 * client and the raw access token they send in the "access_token" header.
 */
public class BaseApi {

    /**
     * The environment (prod, qa, dev, uat) as it stood when this class was first loaded.
     */
    public static String PLATFORM = ApiConfig.environment;

    protected OkHttpClient httpClient = ApiConfig.httpClient;

    public String getAccess_Token() {
        return ApiConfig.getAccessToken();
    }
}
