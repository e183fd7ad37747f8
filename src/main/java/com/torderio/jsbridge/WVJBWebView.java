/*
 * Wraps the platform web view so that the shared WVJBCore bridge runs in every page it loads. The
 * bridge's one view-specific step, running a script, is done here with evaluateJavascript, and its
 * page interface is added under WVJBCore.INTERFACE_NAME before any page loads. An inner client
 * catches page start and finish, so messages sent with callHandler while a page loads wait until
 * the bridge script is in that page. A client set by the app is kept aside, and the callbacks
 * BridgeClient overrides are passed on to it.
 */
package com.torderio.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view with the javascript bridge: the page calls the handlers registered with registerHandler through
 * window.WebViewJavascriptBridge.callHandler(name, data, callback), and the app calls the page's handlers with
 * callHandler. Messages go to the page through evaluateJavascript and come back through the "WVJBInterface" object.
 * The bridge itself is WVJBCore, shared with the other web view; this view hands on to it.
 */
public class WVJBWebView extends WebView implements WVJBCore.Callbacks {

    /**
     * Scripts run through this view's evaluateJavascript; with a null answer the page's result is
     * dropped instead of wrapped.
     */
    private final WVJBCore bridge = new WVJBCore() {
        @Override
        void evaluate(String script, final ResultCallback<String> answer) {
            // The platform returns the script's value JSON-encoded, so a script ending in true
            // gives the string "true", which is what hasJavascriptMethod compares against.
            evaluateJavascript(script, answer == null ? null : new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    answer.onResult(value);
                }
            });
        }
    };
    /**
     * The app's client, or null; with null, the callbacks below fall back to not overriding, not
     * intercepting and doing nothing.
     */
    private WebViewClient client;

    public WVJBWebView(Context context) {
        super(context);
        // Every constructor ends in init, so a view built from a layout gets the bridge just like
        // one built in code.
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The bridge script and the page's calls to WVJBInterface both need JavaScript on.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(bridge.pageInterface, WVJBCore.INTERFACE_NAME);
        // super is called because this class's own setWebViewClient only stores the client;
        // BridgeClient stays installed for the view's lifetime.
        super.setWebViewClient(new BridgeClient());
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Stores the app's client for BridgeClient to forward to, without replacing BridgeClient;
        // a later call replaces the stored client, and null ends forwarding.
        this.client = client;
    }

    public void registerHandler(String handlerName, Handler handler) {
        bridge.registerHandler(handlerName, handler);
    }

    public void removeHandler(String handlerName) {
        bridge.removeHandler(handlerName);
    }

    public void callHandler(String handlerName) {
        // With no callback, no callbackId is sent, so the page's reply function does nothing.
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public <T> void callHandler(String handlerName, Object data, ResultCallback<T> callback) {
        // Between a page's start and finish the message waits in the bridge's startup list; at
        // other times it goes to the page at once.
        bridge.callHandler(handlerName, data, callback);
    }

    /**
     * Asks the page whether it registered a handler named handlerName.
     */
    public void hasJavascriptMethod(String handlerName, MethodExistCallback callback) {
        bridge.hasJavascriptMethod(handlerName, callback);
    }

    /**
     * A message from the page: either a call of a handler registered here, or the answer to a callHandler.
     */
    void dispatchMessage(String text) {
        bridge.dispatchMessage(text);
    }

    private class BridgeClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no app client this returns false, so the view loads the url itself.
            return client != null && client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client != null && client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // pageStarted runs before the app's onPageStarted, so a callHandler made there is
            // queued for the new page rather than sent to the old one.
            bridge.pageStarted();
            if (client != null) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The bridge script is injected and waiting messages are flushed before the app's
            // onPageFinished, so calls the app makes there go straight to the page.
            bridge.pageFinished();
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
                // With no app client, the platform's default handling of the SSL error applies.
                super.onReceivedSslError(view, handler, error);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets the view load the resource normally.
            return client != null ? client.shouldInterceptRequest(view, url) : null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client != null ? client.shouldInterceptRequest(view, request) : null;
        }
    }
}
