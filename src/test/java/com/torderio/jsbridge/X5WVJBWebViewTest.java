/*
 * Checks the X5WVJBWebView variant with the same JSON messages: a handler receives string data,
 * and an answer with responseId java_cb_1 reaches the first callHandler callback. The second test
 * connects X5WvjbBridge to a dynamic proxy of WebBridgeListener that records method names. It
 * checks that two page calls with no data reach the listener methods of the same names, in
 * dispatch order.
 */
package com.torderio.jsbridge;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The X5 web view routes page calls and answers the same way as the plain one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class X5WVJBWebViewTest {

    @Test
    public void pageCallAndAnswerAreRouted() {
        // On a new view, the only callHandler below is expected to get id java_cb_1, which the
        // answer at dispatch time uses.
        X5WVJBWebView webView = new X5WVJBWebView(RuntimeEnvironment.getApplication());
        final List<Object> tokens = new ArrayList<>();
        final List<Object> answers = new ArrayList<>();
        webView.registerHandler("getPasteboardToken", new X5WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, X5WVJBWebView.ResponseCallback<Object> callback) {
                tokens.add(data);
            }
        });
        webView.callHandler("getShareData", "", new X5WVJBWebView.ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                answers.add(result);
            }
        });

        webView.dispatchMessage("{\"handlerName\":\"getPasteboardToken\",\"data\":\"abc\",\"callbackId\":\"js_cb_7\"}");
        webView.dispatchMessage("{\"responseId\":\"java_cb_1\",\"responseData\":\"share\"}");

        assertEquals(1, tokens.size());
        assertEquals("abc", tokens.get(0));
        assertEquals(1, answers.size());
        assertEquals("share", answers.get(0));
    }

    @Test
    public void bridgeServesPageCallsWithoutData() {
        X5WVJBWebView webView = new X5WVJBWebView(RuntimeEnvironment.getApplication());
        final List<String> calls = new ArrayList<>();
        // The proxy implements every WebBridgeListener method by recording its name and returning
        // null, so any call the bridge makes shows up in calls.
        new X5WvjbBridge(webView).setListener((WebBridgeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebBridgeListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));

        webView.dispatchMessage("{\"handlerName\":\"getAccessToken\",\"callbackId\":\"js_cb_1\"}");
        // This call has neither data nor a callbackId.
        webView.dispatchMessage("{\"handlerName\":\"closeNativeWebview\"}");

        assertEquals(Arrays.asList("getAccessToken", "closeNativeWebview"), calls);
    }
}
