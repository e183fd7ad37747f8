/*
 * Runs the token binding against a local MockWebServer. setUp saves a push config whose device and
 * refresh URLs point at that server, so every request the push code makes can be taken and
 * inspected. Responses must be queued before the call that triggers them, because the server
 * answers them in order. Besides the plain PUT, the tests cover the 401 then refresh path, and
 * starting then stopping push on a host without vendor push.
 */
package com.mk.push.service;

import android.app.Application;

import com.google.gson.Gson;
import com.mk.push.MKPushManager;
import com.mk.push.PushConfig;
import com.mk.push.opush.util.PreferenceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The push config saved by MKPushManager drives the token binding: a PUT of the token to
 * device_id_url/device_id/push_token, and on 401 a refresh that stores the new access token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePushServiceTest {

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // The server is started before the URLs are built, because server.url needs the bound
        // port.
        server.start();
        app = RuntimeEnvironment.getApplication();
        PushConfig config = new PushConfig();
        config.setAccess_token("access-1");
        config.setRefresh_token("refresh-1");
        config.setDevice_id("42");
        config.setDevice_id_url(server.url("/v1/devices").toString());
        config.setRefresh_token_url(server.url("/v1/token/refresh").toString());
        config.setApp_id("app");
        config.setMarket_id("cn");
        // Saving the config through the manager gives the binding code what it reads later.
        // Because this runs before each test, every test starts with access-1 and refresh-1.
        MKPushManager.getInstance().initPushConfig(app, config);
    }

    @After
    public void tearDown() throws Exception {
        // Shutting the server down lets each test start with a fresh server, an empty response
        // queue and a zero request count.
        server.shutdown();
    }

    @Test
    public void tokenIsPutToTheDevice() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{}"));

        BasePushService.pushTokenBind(app, "token-9", "aurora");

        // takeRequest waits up to ten seconds for a request sent off the test thread. It returns
        // null on timeout, which the next assert catches.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("PUT", request.getMethod());
        // The path is device_id_url, then the device id, then push_token, with the access token as
        // a query parameter: /v1/devices plus /42/push_token plus ?access_token=access-1.
        assertEquals("/v1/devices/42/push_token?access_token=access-1", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("token-9", body.getString("push_token"));
        assertEquals("aurora", body.getString("passageway"));
        assertEquals("app", body.getString("app_id"));
        assertEquals("cn", body.getString("market_id"));
    }

    @Test
    public void expiredAccessTokenIsRefreshed() throws Exception {
        // The 401 answers the PUT and the 200 answers the refresh that follows it; MockWebServer
        // hands out queued responses first in, first out.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{\"access_token\":\"access-2\"}"));

        BasePushService.pushTokenBind(app, "token-9", "aurora");

        assertEquals("PUT", server.takeRequest(10, TimeUnit.SECONDS).getMethod());
        RecordedRequest refresh = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/v1/token/refresh", refresh.getPath());
        JSONObject body = new JSONObject(refresh.getBody().readUtf8());
        assertEquals("refresh-1", body.getString("refresh_token"));

        // The new token is saved off the test thread, so the stored config under push_parmas is
        // polled up to 100 times at 50 ms, about five seconds in all.
        String saved = null;
        for (int i = 0; i < 100; i++) {
            saved = new Gson().fromJson(PreferenceUtil.getString(app, "push_parmas"), PushConfig.class).access_token;
            if ("access-2".equals(saved)) {
                break;
            }
            Thread.sleep(50);
        }
        assertEquals("access-2", saved);
    }
    @Test
    public void phoneWithoutVendorPushUsesJPushAndStopClearsItsToken() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200).setBody("{}"));

        // no vendor ROM here: JPush is started, and it has no registration id to bind yet
        MKPushManager.getInstance().startPush(app);
        // Stopping right after starting binds an empty push token through the same PUT.
        MKPushManager.getInstance().stopPush(app);

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("PUT", request.getMethod());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("", body.getString("push_token"));
        assertEquals("aurora", body.getString("passageway"));
        // A count of 1 shows that starting sent no bind of its own, so the only PUT is the one
        // from stop.
        assertEquals(1, server.getRequestCount());
    }
}
