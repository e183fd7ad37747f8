package com.torderio.cn.productzone;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.user.LoginRequest;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import java.time.Duration;
import java.util.concurrent.Callable;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test help for the job tests: logs in a seeded user the way LoginViewModel does after a
 * password login (tokens to ApiConfig, the login saved through MainApplication, the roles cached
 * under "user_roles" + customer id), and waits for background work while the main looper runs.
 */
public final class TestSession {

    private TestSession() {
    }

    public static LoginResponse logIn(String loginName, String password) throws Exception {
        LoginRequest request = new LoginRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setLoginType("PhoneNumber");
        request.setLoginName(loginName);
        request.setPassword(password);
        Response<LoginResponse> response = UserApi.getInstance().login(request).execute();
        assertEquals(200, response.code());
        LoginResponse login = response.body();
        login.setAccess_token_update_time(System.currentTimeMillis());
        ApiConfig.setAccessToken(login.getAccess_token());
        ApiConfig.setRefreshToken(login.getRefresh_token());
        MainApplication.getInstance().setLoginResponse(login);
        UserRolesResponse roles = new UserRolesResponse();
        roles.setRoles(login.getUserRoles());
        PreferenceUtil2.saveString("user_roles" + login.getProfile().getCustomerId(), new Gson().toJson(roles));
        return login;
    }

    /** Runs the main looper until the condition holds, or fails after the given seconds. */
    public static void waitFor(String what, int seconds, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /** Whether a TextView under the view shows exactly the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the main looper and background work run for the given time. */
    public static void settle(int millis) throws Exception {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }
}
