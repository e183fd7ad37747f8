package com.torderio.jsbridge;

import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The javascript bridge that WVJBWebView and X5WVJBWebView hold: the page calls the handlers registered with
 * registerHandler through window.WebViewJavascriptBridge.callHandler(name, data, callback), and the app calls the
 * page's handlers with callHandler. Messages go to the page through the view's evaluateJavascript and come back
 * through the "WVJBInterface" object.
 */
abstract class WVJBCore {

    private static final String TAG = "WVJBCore";
    static final String INTERFACE_NAME = "WVJBInterface";
    private static final long METHOD_CHECK_TIMEOUT = 1000;

    /**
     * The page side of the bridge, put into each page once it has loaded. Pages that called handlers before
     * (window.WVJBCallbacks) are served once it is in place.
     */
    static final String BRIDGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge&&window.WebViewJavascriptBridge._native){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(m){window." + INTERFACE_NAME + ".notice(JSON.stringify(m));}"
            + "var bridge={_native:true,"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "removeHandler:function(n){delete handlers[n];},"
            + "hasHandler:function(n){return !!handlers[n];},"
            + "callHandler:function(n,d,cb){if(typeof d==='function'){cb=d;d=null;}"
            + "var m={handlerName:n};if(d!==undefined&&d!==null){m.data=d;}"
            + "if(cb){var id='js_cb_'+(++uid);callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var h=handlers[m.handlerName];var r=m.callbackId?function(d){send({responseId:m.callbackId,responseData:d});}:function(){};"
            + "if(h){h(m.data,r);}}};"
            + "window.WebViewJavascriptBridge=bridge;"
            + "var q=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(q){for(var i=0;i<q.length;i++){q[i](bridge);}}"
            + "try{document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));}catch(e){}"
            + "})();";

    /**
     * The callback types of the bridge. Both web views implement this, so that WVJBWebView.Handler and
     * X5WVJBWebView.Handler (and the others) name these types.
     */
    public interface Callbacks {

        interface Handler<T, R> {
            void handle(T data, ResponseCallback<R> callback);
        }

        interface ResponseCallback<T> {
            void onResult(T result);
        }

        interface ResultCallback<T> {
            void onResult(T result);
        }

        interface MethodExistCallback {
            void onResult(boolean exist);
        }
    }

    private final Map<String, Callbacks.Handler> handlers = new HashMap<>();
    private final Map<String, Callbacks.ResultCallback> resultCallbacks = new HashMap<>();
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;
    private final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

    /** The object the view adds to its pages under INTERFACE_NAME. */
    final Object pageInterface = new Object() {
        @JavascriptInterface
        public void notice(final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(message);
                }
            });
        }
    };

    /** Runs the script in the view's page; answer (if not null) gets its result. */
    abstract void evaluate(String script, Callbacks.ResultCallback<String> answer);

    void registerHandler(String handlerName, Callbacks.Handler handler) {
        if (handlerName == null || handler == null) {
            return;
        }
        handlers.put(handlerName, handler);
    }

    void removeHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    <T> void callHandler(String handlerName, Object data, Callbacks.ResultCallback<T> callback) {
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
    void hasJavascriptMethod(String handlerName, final Callbacks.MethodExistCallback callback) {
        String script = "(function(){var b=window.WebViewJavascriptBridge;"
                + "return !!(b&&b.hasHandler&&b.hasHandler(" + JSONObject.quote(handlerName) + "));})()";
        final boolean[] answered = new boolean[1];
        evaluate(script, new Callbacks.ResultCallback<String>() {
            @Override
            public void onResult(String value) {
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
            evaluate(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluate(script, null);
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
            Callbacks.ResultCallback callback = resultCallbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(message.opt("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        String handlerName = message.optString("handlerName", null);
        Callbacks.Handler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        handler.handle(message.opt("data"), new Callbacks.ResponseCallback<Object>() {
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

    /** A page starts loading: messages wait until the bridge is in it. */
    synchronized void pageStarted() {
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    /** A page has loaded: puts the bridge into it and sends what waited. */
    void pageFinished() {
        evaluate(BRIDGE_SCRIPT, null);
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
}
