package com.torderio.cn.productzone;

import android.os.Looper;

import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.user.LoginRequest;
import com.google.gson.Gson;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: wait for background work, log in a seeded user as the app does. */
public final class Screens {

    static {
        // Retrofit 2.9 delivers Call.enqueue callbacks on the main thread only on a VM named Dalvik, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private Screens() {
    }

    /** Makes Retrofit see the device's VM; call before the app's first request (in @BeforeClass). */
    public static void onDevice() {
    }

    /** Runs the main looper and lets the Rx/OkHttp threads work until the condition holds (or fails after 15 s). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }

    /** Lets queued work run for the given time. */
    public static void idle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    /** Logs in through the app's UserApi and keeps the session (and cached roles) the way LoginViewModel does. */
    public static LoginResponse logIn(String phone, String password) throws Exception {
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
        UserRolesResponse roles = new UserRolesResponse();
        roles.setRoles(response.getUserRoles());
        PreferenceUtil2.saveString("user_roles" + response.getProfile().getCustomerId(), new Gson().toJson(roles));
        return response;
    }

    /** All the text the views under root show, joined by newlines. */
    public static String texts(android.view.View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Reads a private field (a screen's binding or presenter) the test needs to drive. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (type != null) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
