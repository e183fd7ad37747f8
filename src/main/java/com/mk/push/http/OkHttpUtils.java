/*
 * Sends asynchronous HTTP requests through one shared OkHttpClient and turns their responses into
 * typed objects for an HttpResponseListener. A public call appends query parameters with buildUrl,
 * builds a JSON-body request in buildPostRequest, wraps it in a Call and hands it to parseNetData.
 * parseNetData enqueues the call and routes the outcome to the listener's onResponse, authFail or
 * onFailure. The client is created when getInstance first builds the singleton, and every later
 * call uses the static mOkHttpClient field.
 */
package com.mk.push.http;

import com.google.gson.Gson;

import com.hp.eos.android.service.HttpServiceImpl;
import com.mk.push.utils.CLog;
import com.torderio.cn.productzone.api.HostInterceptor;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @vdesc 异步调度http助手类
 */
@NBSInstrumented
public class OkHttpUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final static String TAG = "OkHttpUtils";
    private static final int DEFAULT_BUFFER_SIZE = 1 << 13;
    private static final Pattern PATTERN_RANGE = Pattern.compile("bytes\\s(\\d+)\\-(\\d+)/(\\d+)");
    private static OkHttpUtils mOkHttpUtils;
    /**
     * Shared by every request. initOkhttp assigns it, so calling that method again swaps the
     * client used by later calls.
     */
    private static OkHttpClient mOkHttpClient;
    private static final String COOKIE_SPLIT = "|";


    private OkHttpUtils() {        // 创建OkHttpClient对象。
        initOkhttp();
    }

    /**
     * Builds a TLS context with the default key and trust managers. If that fails, the exception
     * is printed and null is returned.
     */
    private static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    //单例
    public final static OkHttpUtils getInstance() {
        // Creates the single instance on the first call, and its constructor also builds the
        // shared client.
        if (mOkHttpUtils == null) {
            mOkHttpUtils = new OkHttpUtils();
        }
        return mOkHttpUtils;
    }


    private Request buildPostRequest(String url, String method, Map<String, ?> params, Headers headers, boolean isJson) throws JSONException {
        // 1 构造Request
        // 1.1 构造Request body（请求正文 发送数据到服务器）
        RequestBody body = null;
        if (isJson) {
            JSONObject object = JSONUtil.fromJavaMap(params);
            body = RequestBody.create(JSON, NBSJSONObjectInstrumentation.toString(object));
        } else {
            FormBody.Builder t = new FormBody.Builder();
            // Form values are turned into strings with + "", so a null value is sent as the text
            // "null".
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                t.add(entry.getKey(), entry.getValue() + "");
            }
            body = t.build();
        }
        Request.Builder builder = new Request.Builder().url(url);
        // The passed headers replace the builder's whole header set.
        if (headers != null) builder.headers(headers);
        // 1.2 利用Request.Builder的post构造Request
        if ("post".equals(method)) {
            builder = builder.post(body);
        } else if ("put".equals(method)) {
            builder = builder.put(body);
        } else if ("del".equals(method)) {
            builder = builder.delete(body);
        }
        return builder.build();
    }

    private static <T> void parseNetData(Call call, final HttpResponseListener<T> listener) {
        // 4 执行Call完成请求。（异步请求）
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures such as timeouts or refused connections reach the
                // listener together with the original Call.
                listener.onFailure(call, e);
                e.printStackTrace();
                CLog.d("response data:", "fail");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Only status 200 counts as success. Any other code, including 201 or 204, has
                    // its body read for logging and is then passed to authFail.
                    if (response.code() == 200) {
                        String resData = response.body().string();
                        CLog.d("response data: success data =", resData);
                        // getType reads the type argument of the listener's subclass, so a
                        // listener declared as HttpResponseListener<List<String>> gets a
                        // List<String> built by Gson. A String listener receives the raw body text
                        // without parsing.
                        if (!String.class.equals(listener.getType())) {
                            // 这里的response对象就是 http call 里面的response对象  resData就是网络返回来的json
                            T object = NBSGsonInstrumentation.fromJson(new Gson(), resData, listener.getType());

                            listener.onResponse(object, response.headers());
                        } else {
                            //T为String时直接回调原始字符串
                            listener.onResponse((T) resData, response.headers());
                        }
                    } else {
                        CLog.d("response data: fail ", response.code() + "===" + response.body().string());
                        listener.authFail(response.code());
                    }
                } catch (Exception e) {
                    // Several kinds of exception end up here: parse errors, a listener class whose
                    // superclass carries no type argument, and exceptions thrown by the listener's
                    // own onResponse. Because of the last case, a listener can receive onResponse
                    // and then onFailure for the same call.
                    CLog.d("Http Exception:", e.getMessage());
                    e.printStackTrace();
                    listener.onFailure(call, e);
                }
            }
        });
    }

    /**
     * The body is always sent as JSON. If building the request fails, for example because param or
     * headerMap is null, the error is printed and passed to the listener's onFailure with a null call.
     */
    public <T> void cusAsync(String url, String method, Map<String, ?> param, Map<String, ?> queryParamMap, Map<String, String> headerMap, HttpResponseListener<T> listener) {
        if (url == null) {
            throw new IllegalArgumentException("url");
        }

        // queryParamMap goes into the URL, while param becomes the JSON body.
        String nUrl = buildUrl(url, queryParamMap);
        CLog.d("request url :", nUrl + param);

        try {
            Request request = buildPostRequest(nUrl, method, param, Headers.of(headerMap), true);

            Call call = mOkHttpClient.newCall(request);

            OkHttpUtils.parseNetData(call, listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure(null, e);
        }

    }

    public void initOkhttp() {
        // 1 当构造mOkhttpClient对象时调用build()
        OkHttpClient.Builder t = new OkHttpClient.Builder();
        // The connect, write and read timeouts are each 60 seconds. Redirects are followed,
        // including those between HTTP and HTTPS.
        t.connectTimeout(60000l, TimeUnit.MILLISECONDS).sslSocketFactory(createSSLSocketFactory(), HttpServiceImpl.defaultTrustManager()).writeTimeout(60,
                TimeUnit.SECONDS).followRedirects(true).followSslRedirects(true).readTimeout(60, TimeUnit.SECONDS);
        // Sends the push hosts to the server set in ApiConfig, as the app's own clients do.
        t.addInterceptor(new HostInterceptor());
        if (t instanceof OkHttpClient.Builder) {
            // The client is produced by passing the configured builder to the instrumentation's
            // builderInit rather than by calling build directly.
            mOkHttpClient = NBSOkHttp3Instrumentation.builderInit(t);
        } else {
            mOkHttpClient = t.build();
        }
    }

    private String buildUrl(String url, Map<String, ?> params) {
        if (params != null && !params.isEmpty()) {
            StringBuilder b = new StringBuilder(url);
            if (!url.contains("?")) {
                b.append('?');
            } else {
                b.append('&');
            }
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                b.append(URLEncoder.encode(entry.getKey()));
                b.append('=');
                if (entry.getValue() != null) {
                    b.append(URLEncoder.encode(entry.getValue() + ""));
                }
                b.append('&');
            }
            // Every pair ends with '&', so trimming one character removes the trailing separator.
            b.setLength((b.length() - 1));  // 删除最后一个&
            url = b.toString();
        }
        return url;
    }

    /**
     * This behaves like cusAsync with the method fixed to "post". The same failures are passed to
     * the listener's onFailure.
     */
    public <T> void postAsync(String url, Map<String, ?> param, Map<String, ?> queryParamMap, Map<String, String> headerMap, HttpResponseListener<T> listener) {
        if (url == null) {
            throw new IllegalArgumentException("url");
        }

        String nUrl = buildUrl(url, queryParamMap);
        // 2 构造Request
        try {
            Request request = buildPostRequest(nUrl, "post", param, Headers.of(headerMap), true);
            // 3 将Request封装为Call
            Call call = mOkHttpClient.newCall(request);
            OkHttpUtils.parseNetData(call, listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailure(null, e);
        }

    }



}
