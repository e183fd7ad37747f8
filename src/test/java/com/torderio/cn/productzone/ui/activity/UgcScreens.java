package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.user.LoginRequest;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.service.MusicService;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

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
        if (MainApplication.getInstance().getDeviceID() == null) {
            // the device the splash screen registered earlier (seeded on the stand-in)
            MainApplication.getInstance().setDeviceId("90001");
        }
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

    /**
     * Opens the main screen. Robolectric hands a bound service's connection a null binder unless told
     * which one to give, so MusicService's own binder is given, as the system would.
     */
    public static MainActivity openMain() {
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
        IBinder binder = Robolectric.buildService(MusicService.class, bind).create().get().onBind(bind);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), binder);
        return open(MainActivity.class, null).get();
    }

    /** Items of a pull-to-refresh list, without its header and footer views. */
    public static int items(PullLoadMoreRecyclerView list) {
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        if (adapter instanceof HeaderFooterRecyclerAdapter) {
            adapter = ((HeaderFooterRecyclerAdapter) adapter).getInnerAdapter();
        }
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The first TextView under root whose text starts with the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the given type under root, or null. */
    public static <V extends View> V findView(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds or twenty seconds have passed; returns the last value. */
    public static boolean await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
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
