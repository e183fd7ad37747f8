/*
 * OkHttp interceptor that points each outgoing request at the environment stored under the
 * "PLATFORM" key, defaulting to "prod", and stamps a combined User-Agent header. It looks for a
 * dotted environment segment anywhere in the URL string and swaps it for the stored one before
 * passing the request down the chain.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.db.LoginResponseProvider;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class EnvironmentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {

            Request original = chain.request();
            String originalString = original.url().url().toString();
            //具体的平台，例如dev uat prod
            String platform = LoginResponseProvider.getValue(MainApplication.getInstance(), "PLATFORM", "prod");
            boolean needReplace = true;
            if (originalString.contains("." + platform + ".")) {
                needReplace = false;
            } else if (originalString.contains(".dev.")) {
                originalString = originalString.replace(".dev.", "." + platform + ".");
            } else if (originalString.contains(".qa.")) {
                originalString = originalString.replace(".qa.", "." + platform + ".");
            } else if (originalString.contains(".uat.")) {
                originalString = originalString.replace(".uat.", "." + platform + ".");
            } else if (originalString.contains(".prod.")) {
                originalString = originalString.replace(".prod.", "." + platform + ".");
            } else {
                needReplace = false;
            }
            Request.Builder requestBuilder = original.newBuilder();
            if (needReplace) {
                requestBuilder.url(HttpUrl.parse(originalString))
                        .method(original.method(), original.body())
                        .header("User-Agent", MainApplication.getUserAgent() + " " + ApiConfig.userAgent);

            } else {
                requestBuilder.header("User-Agent", MainApplication.getUserAgent() + " " + ApiConfig.userAgent);
            }
            Request request = requestBuilder.build();
            return chain.proceed(request);
        } catch (IOException e){
            e.printStackTrace();
            throw e;
        }
    }
}
