package com.torderio.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * X5 web view with the javascript bridge: the page calls the handlers registered with registerHandler through
 * window.WebViewJavascriptBridge.callHandler(name, data, callback), and the app calls the page's handlers with
 * callHandler. Messages go to the page through evaluateJavascript and come back through the "WVJBInterface" object.
 */
public class X5WVJBWebView extends WebView {

    private static final String TAG = "X5WVJBWebView";
    static final String INTERFACE_NAME = "WVJBInterface";
    private static final long METHOD_CHECK_TIMEOUT = 1000;

    public interface Handler<T, R> {
        void handle(T data, ResponseCallback<R> callback);
    }

    public interface ResponseCallback<T> {
        void onResult(T result);
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public interface MethodExistCallback {
        void onResult(boolean exist);
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, ResultCallback> resultCallbacks = new HashMap<>();
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;
    private final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
    private WebViewClient client;

    public X5WVJBWebView(Context context) {
        super(context);
        init();
    }

    public X5WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5WVJBWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void notice(final String message) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchMessage(message);
                    }
                });
            }
        }, INTERFACE_NAME);
        super.setWebViewClient(new BridgeClient());
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    public void registerHandler(String handlerName, Handler handler) {
        if (handlerName == null || handler == null) {
            return;
        }
        handlers.put(handlerName, handler);
    }

    public void removeHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public <T> void callHandler(String handlerName, Object data, ResultCallback<T> callback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (callback != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                resultCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + handlerName, e);
            return;
        }
        queueMessage(message.toString());
    }

    /**
     * Asks the page whether it registered a handler named handlerName.
     */
    public void hasJavascriptMethod(String handlerName, final MethodExistCallback callback) {
        String script = "(function(){var b=window.WebViewJavascriptBridge;"
                + "return !!(b&&b.hasHandler&&b.hasHandler(" + JSONObject.quote(handlerName) + "));})()";
        final boolean[] answered = new boolean[1];
        evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (!answered[0]) {
                    answered[0] = true;
                    callback.onResult("true".equals(value));
                }
            }
        });
        // a page that does not answer (not loaded, or no script engine) has no such method
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!answered[0]) {
                    answered[0] = true;
                    callback.onResult(false);
                }
            }
        }, METHOD_CHECK_TIMEOUT);
    }

    private synchronized void queueMessage(String message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            sendToPage(message);
        }
    }

    private void sendToPage(final String message) {
        final String script = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + message + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * A message from the page: either a call of a handler registered here, or the answer to a callHandler.
     */
    @SuppressWarnings("unchecked")
    void dispatchMessage(String text) {
        JSONObject message;
        try {
            message = new JSONObject(text);
        } catch (JSONException e) {
            Log.e(TAG, "bad message " + text, e);
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            ResultCallback callback = resultCallbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(message.opt("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        String handlerName = message.optString("handlerName", null);
        Handler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        handler.handle(message.opt("data"), new ResponseCallback<Object>() {
            @Override
            public void onResult(Object result) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", result);
                } catch (JSONException e) {
                    Log.e(TAG, "response " + callbackId, e);
                    return;
                }
                queueMessage(response.toString());
            }
        });
    }

    private void injectBridge() {
        evaluateJavascript(WVJBWebView.BRIDGE_SCRIPT, null);
        List<String> pending;
        synchronized (this) {
            pending = startupMessages;
            startupMessages = null;
        }
        if (pending != null) {
            for (String message : pending) {
                sendToPage(message);
            }
        }
    }

    private class BridgeClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client != null && client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client != null && client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            synchronized (X5WVJBWebView.this) {
                if (startupMessages == null) {
                    startupMessages = new ArrayList<>();
                }
            }
            if (client != null) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            injectBridge();
            if (client != null) {
                client.onPageFinished(view, url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (client != null) {
                client.onLoadResource(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (client != null) {
                client.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (client != null) {
                client.onReceivedError(view, request, error);
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            if (client != null) {
                client.onReceivedHttpError(view, request, response);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (client != null) {
                client.onReceivedSslError(view, handler, error);
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return client != null ? client.shouldInterceptRequest(view, url) : null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client != null ? client.shouldInterceptRequest(view, request) : null;
        }
    }
}
