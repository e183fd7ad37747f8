package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.user.LoginRequest;
import com.torderio.cn.productzone.model.user.LoginResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.BackendServer;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the article, timeline and user-page tests share: the backend stand-in, a login as the app's
 * LoginViewModel does it, starting a screen and waiting for its background work.
 */
public final class UgcScreens {

    private UgcScreens() {
    }

    /**
     * Starts the stand-in and points the app at it. The app's API clients are singletons that keep
     * the address they were built with, and test classes share one JVM: a stand-in started after an
     * earlier one listens on the earlier one's port.
     */
    public static BackendServer startServer() throws Exception {
        String host = System.getProperty(BackendServer.HOST_PROPERTY);
        if (host != null && host.startsWith("127.0.0.1:")) {
            BackendServer server = new BackendServer(Store.load());
            server.listen(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
            return server.pointAppHere();
        }
        return BackendServer.start().pointAppHere();
    }

    /** Logs in with phone and password and keeps the session the way LoginViewModel does. */
    public static LoginResponse login(String phone, String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setLoginType("PhoneNumber");
        request.setLoginName(phone);
        request.setPassword(password);
        LoginResponse response = UserApi.getInstance().login(request).execute().body();
        response.setAccess_token_update_time(System.currentTimeMillis());
        ApiConfig.setAccessToken(response.getAccess_token());
        ApiConfig.setRefreshToken(response.getRefresh_token());
        MainApplication.getInstance().setLoginResponse(response);
        return response;
    }

    public static LoginResponse loginAlice() throws Exception {
        return login("13800000001", "alice123");
    }

    public static LoginResponse loginBob() throws Exception {
        return login("13800000002", "bob12345");
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(RuntimeEnvironment.getApplication(), type);
        } else {
            intent.setClass(RuntimeEnvironment.getApplication(), type);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the main looper until the condition holds or ten seconds have passed; returns the last value. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Boolean done;
            try {
                done = condition.call();
            } catch (RuntimeException e) {
                done = false;
            }
            if (Boolean.TRUE.equals(done)) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(50);
        }
    }

    /** Lets background work and the main looper run for the given time. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
