/*
 * Checks that receivers for the app's internal broadcasts ignore the same broadcasts from outside.
 * The Huawei push token is sent two ways, through the whole system and through
 * LocalBroadcastManager, and only the local one may reach the token-binding request at a mock
 * server. LoginActivity's alert and WeChat receivers must be registered with
 * RECEIVER_NOT_EXPORTED.
 */
package com.torderio.cn.productzone;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.mk.push.MKPushManager;
import com.mk.push.PushConfig;
import com.mk.push.service.HwPushService;
import com.torderio.cn.productzone.ui.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The receivers for broadcasts that only the app itself sends take them from the app alone: the Huawei
 * token receiver through LocalBroadcastManager, the screens' alert and WeChat login receivers registered
 * as not exported.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastFindsTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** The flags the given receiver was registered with. */
    private static int registeredFlags(BroadcastReceiver receiver) {
        // Matches by identity against Robolectric's record of registered receivers. An
        // unregistered receiver fails the test instead of returning a default flag value.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == receiver) {
                return wrapper.flags;
            }
        }
        throw new AssertionError("not registered: " + receiver);
    }

    private static LoginActivity loginPage() {
        // setup() takes the activity through create, start and resume, which is where its
        // receivers get registered.
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    @Test
    public void huaweiTokenIsBoundOnlyFromTheAppsLocalBroadcast() throws Exception {
        MockWebServer push = new MockWebServer();
        push.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The manufacturer is set to HUAWEI, presumably so the push manager picks the Huawei
            // path.
            ShadowBuild.setManufacturer("HUAWEI");
            PushConfig config = new PushConfig();
            config.setAccess_token("access-1");
            config.setDevice_id("42");
            config.setDevice_id_url(push.url("/v1/devices").toString());
            MKPushManager.getInstance().initPushConfig(app, config);
            // Two answers are queued, so each of the two broadcasts can get a reply if both of
            // them lead to a binding request.
            for (int i = 0; i < 2; i++) {
                push.enqueue(new MockResponse().setResponseCode(200).setBody("{}"));
            }
            HwPushService.getInstence().startPush(app);

            String action = "com.huawei.codelabpush.mk.action";
            // a plain broadcast, as any app on the device can send, and the app's own local one
            app.sendBroadcast(new Intent(action).putExtra("token", "plain-token"));
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(action).putExtra("token", "app-token"));
            // Idling the main looper delivers both broadcasts before any requests are read.
            shadowOf(Looper.getMainLooper()).idle();

            List<String> bound = new ArrayList<>();
            // The first request may take up to 10 seconds; after that, each further wait is 2
            // seconds. Collecting stops at the first timeout, which returns null, so an extra
            // binding from the plain broadcast would still be caught.
            for (RecordedRequest request = push.takeRequest(10, TimeUnit.SECONDS); request != null;
                    request = push.takeRequest(2, TimeUnit.SECONDS)) {
                bound.add(new JSONObject(request.getBody().readUtf8()).getString("push_token"));
            }
            assertEquals(Collections.singletonList("app-token"), bound);
        } finally {
            // The push service and the mock server are stopped even when the assertion fails, so
            // they do not outlive this test.
            HwPushService.getInstence().destory(RuntimeEnvironment.getApplication());
            push.shutdown();
        }
    }

    @Test
    public void screensTakeTheLogoutAlertOnlyFromTheApp() throws Exception {
        BroadcastReceiver alerts = Screens.field(loginPage(), "alterMessageReceiver");
        // Masking with RECEIVER_NOT_EXPORTED checks only that one bit, whatever other flags the
        // registration used.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, registeredFlags(alerts) & Context.RECEIVER_NOT_EXPORTED);
    }

    @Test
    public void loginPageTakesTheWechatCodeOnlyFromTheApp() throws Exception {
        BroadcastReceiver wechat = Screens.field(loginPage(), "wxHandleReceiver");
        assertEquals(Context.RECEIVER_NOT_EXPORTED, registeredFlags(wechat) & Context.RECEIVER_NOT_EXPORTED);
    }
}
