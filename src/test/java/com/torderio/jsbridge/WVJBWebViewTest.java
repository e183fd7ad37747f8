/*
 * Checks WVJBWebView's message routing by passing it, through dispatchMessage, the JSON strings a
 * page would send, without loading any page. A message with handlerName goes to the handler
 * registered under that name. A message with responseId goes to the callback that callHandler
 * stored under that id, and the ids are expected as java_cb_1, java_cb_2 in call order. Unknown
 * names and text that is not JSON reach no handler. hasJavascriptMethod reports false exactly once
 * when the page never answers.
 */
package com.torderio.jsbridge;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages from the page reach the handler registered under their name, and the page's answer to a
 * callHandler reaches the callback given with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WVJBWebViewTest {

    /**
     * A new view is made for each test, so the handlers are fresh and each test's first
     * callHandler is expected to get id java_cb_1.
     */
    private WVJBWebView webView;

    @Before
    public void setUp() {
        webView = new WVJBWebView(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pageCallReachesTheHandlerRegisteredUnderItsName() throws Exception {
        final List<Object> shared = new ArrayList<>();
        final List<Object> other = new ArrayList<>();
        webView.registerHandler("shareArticle", new WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> callback) {
                shared.add(data);
            }
        });
        webView.registerHandler("showMenu", new WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> callback) {
                other.add(data);
            }
        });

        // The data is a JSON object, and callbackId js_cb_1 is the page's own id for any answer.
        webView.dispatchMessage("{\"handlerName\":\"shareArticle\",\"data\":{\"url\":\"https://a.example/1\"},"
                + "\"callbackId\":\"js_cb_1\"}");
        // a call to a name no handler has, and a message that is no JSON, reach no handler
        webView.dispatchMessage("{\"handlerName\":\"nothingHere\",\"data\":\"x\"}");
        // Text that is not JSON must be dropped without throwing; otherwise the test would fail
        // here.
        webView.dispatchMessage("not json");

        assertEquals(1, shared.size());
        // handlers read object data by parsing its text
        assertEquals("https://a.example/1", new JSONObject(shared.get(0).toString()).getString("url"));
        assertEquals(0, other.size());
    }

    @Test
    public void stringDataArrivesAsTheString() {
        final List<Object> received = new ArrayList<>();
        webView.registerHandler("clickLink", new WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> callback) {
                received.add(data);
            }
        });

        // String data arrives as the plain Java String, not as quoted JSON.
        webView.dispatchMessage("{\"handlerName\":\"clickLink\",\"data\":\"https://b.example\"}");

        assertEquals("https://b.example", received.get(0));
    }

    @Test
    public void answerReachesTheCallbackOfItsCall() {
        final List<Object> first = new ArrayList<>();
        final List<Object> second = new ArrayList<>();
        // Both calls use the same handler name; only the ids assigned in call order tell the two
        // callbacks apart.
        webView.callHandler("getShareData", "", new WVJBWebView.ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                first.add(result);
            }
        });
        webView.callHandler("getShareData", "", new WVJBWebView.ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                second.add(result);
            }
        });

        // The answers arrive in reverse order, which shows they are matched by id and not by
        // arrival order.
        webView.dispatchMessage("{\"responseId\":\"java_cb_2\",\"responseData\":\"second\"}");
        webView.dispatchMessage("{\"responseId\":\"java_cb_1\",\"responseData\":\"first\"}");
        // a second answer under the same id finds no callback any more
        webView.dispatchMessage("{\"responseId\":\"java_cb_1\",\"responseData\":\"again\"}");

        assertEquals(1, first.size());
        assertEquals("first", first.get(0));
        assertEquals(1, second.size());
        assertEquals("second", second.get(0));
    }

    @Test
    public void handlerWithoutCallbackIdCanStillAnswer() {
        final List<Object> answered = new ArrayList<>();
        webView.registerHandler("clickGetAccessToken", new WVJBWebView.Handler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.ResponseCallback<Object> callback) {
                // The callback is not null even when the message has no callbackId, so answering
                // must not throw.
                callback.onResult("token");
                answered.add(data);
            }
        });

        webView.dispatchMessage("{\"handlerName\":\"clickGetAccessToken\"}");

        assertEquals(1, answered.size());
        // A message with no data field gives the handler null.
        assertNull(answered.get(0));
    }

    @Test
    public void methodCheckThatThePageNeverAnswersReportsNoMethodOnce() {
        final List<Boolean> results = new ArrayList<>();
        webView.hasJavascriptMethod("onNavBack", new WVJBWebView.MethodExistCallback() {
            @Override
            public void onResult(boolean exist) {
                results.add(exist);
            }
        });

        // Three seconds of looper time let the bridge's wait for an answer run out. The check then
        // shows exactly one false result, not one per retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(1, results.size());
        assertEquals(Boolean.FALSE, results.get(0));
    }
}
