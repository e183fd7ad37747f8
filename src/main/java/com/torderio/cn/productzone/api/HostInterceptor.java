package com.torderio.cn.productzone.api;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * With ApiConfig's host setting, sends a request written for one of the example hosts
 * ("https://<label>.<env>.apps.example/path", "https://stats.example/") to the set host, as
 * "http://host/<label>/path". Without the setting, requests pass unchanged.
 */
public class HostInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        HttpUrl url = rewrite(original.url());
        if (url == original.url()) {
            return chain.proceed(original);
        }
        return chain.proceed(original.newBuilder().url(url).build());
    }

    static HttpUrl rewrite(HttpUrl url) {
        String host = ApiConfig.getHostSetting();
        if (host == null || !url.host().endsWith(".example")) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(host);
        if (target == null) {
            return url;
        }
        String label = url.host().substring(0, url.host().indexOf('.'));
        HttpUrl.Builder builder = url.newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .encodedPath("/" + label + url.encodedPath());
        return builder.build();
    }
}
