/*
 * Supplies an OkHttp Authenticator that reacts to an authentication challenge in one of three
 * ways: it retries with the current token, refreshes the token through relogin, or sends the user
 * to the login screen. authenticate is synchronized and keeps the time of the last successful
 * refresh in static state. A challenge that arrives within the refresh interval therefore reuses
 * the stored token instead of logging in again.
 */
package com.torderio.cn.productzone.api;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ReLoginRequest;
import com.torderio.cn.productzone.model.user.ReLoginResponse;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.util.AppUtil;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import retrofit2.HttpException;

/**
 * Retrofit authenticator.
 * <p>
 * Refreshes the access token when a request is rejected and retries the request with the new token.
 */
public class TokenAuthenticator implements Authenticator {
    /**
     * Time of the last successful refresh in epoch milliseconds; while it is zero, the interval
     * check fails, so the first challenge always attempts a relogin.
     */
    public static long lastRefreshTime = 0L;
    /**
     * One minute: challenges arriving within this window after a refresh are retried with the
     * stored token. For example, a refresh at 10 000 ms and a challenge at 40 000 ms give 70 000 >
     * 40 000, so no relogin happens.
     */
    public static long refreshIntervalMillis = 1 * 60 * 1000L;
    public static int authenticateCount = 0;
    public static int refreshCount = 0;
    /**
     * The relogin subscriber writes these and authenticate reads them after subscribing, so a
     * result is seen only if the subscriber has already run by then.
     */
    ReLoginResponse reLoginResponse;
    Throwable reLoginError;

    /**
     * Constructor.
     *
     * @param refreshToken not used; the refresh token is read from ApiConfig when needed
     */
    public TokenAuthenticator(String refreshToken) {
    }

    /**
     * A relogin that failed on the network or with a server error (5xx) says nothing about the
     * refresh token; only a 4xx answer refuses it.
     */
    public static boolean isReLoginUnanswered(Throwable e) {
        return !(e instanceof HttpException) || ((HttpException) e).code() >= 500;
    }

    @Override
    public synchronized Request authenticate(Route route, Response response) throws IOException {
        authenticateCount++;
        if (lastRefreshTime + refreshIntervalMillis > System.currentTimeMillis()) {
            // in interval, so retry the previous request..
            return response.request().newBuilder().header("Authorization", ApiConfig.getBearerToken()).build();
        }
        String refreshToken = ApiConfig.getRefreshToken();
        ReLoginRequest reLoginRequest = new ReLoginRequest();
        reLoginRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        reLoginRequest.setRefresh_token(refreshToken);
        // retry(3) resubscribes up to three more times on any error, so onError sees only the last
        // failure.
        UserApi.getInstance().reLogin(reLoginRequest)
                .retry(3L)
                .subscribe(new rx.Subscriber<ReLoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only network failures and 5xx answers are stored; a 4xx leaves the error
                        // null, so the flow falls through to the login branch below.
                        if (isReLoginUnanswered(e)) {
                            TokenAuthenticator.this.reLoginError = e;
                        }

                    }

                    @Override
                    public void onNext(ReLoginResponse reLoginResponse) {
                        TokenAuthenticator.this.reLoginResponse = reLoginResponse;
                    }
                });

        // An unanswered relogin surfaces as an IOException, so the failing call sees a
        // network-style error instead of sending the user to log in.
        if (reLoginError != null) {
            Throwable error = reLoginError;
            reLoginError = null;
            reLoginResponse = null;
            throw new IOException(error);
        }

        if (reLoginResponse != null && reLoginResponse.getResponseStatus() == null) {
            // save token...
            String accessToken = reLoginResponse.getAccess_token();
            ApiConfig.setAccessToken(accessToken);
            refreshCount++;
            LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
            if (loginResponse != null) {
                loginResponse.setAccess_token(accessToken);
                loginResponse.setBCProfile(reLoginResponse.getBCProfile());
                loginResponse.setProfile(reLoginResponse.getProfile());
                loginResponse.setAccess_token_update_time(System.currentTimeMillis());
                loginResponse.save();
            }
            reLoginResponse = null;
            // retry the previous request..
            lastRefreshTime = System.currentTimeMillis();
            return response.request().newBuilder().header("Authorization", ApiConfig.getBearerToken()).build();
        } else {
            if (LoginActivity.exist) {
                return null;
            }

            // Toast and navigation are posted to the main looper because authenticate runs on the
            // thread executing the HTTP call, which is not necessarily the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {

                @Override
                public void run() {
                    if (!AppUtil.isActivityOnTop(MainApplication.getInstance(), LoginActivity.class.getName())) {
                        Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.my_info_rt_expire), Toast.LENGTH_SHORT).show();
                        new ActivityNavigator(MainApplication.getInstance()).openLogin();
                    } else {
                        new ActivityNavigator(MainApplication.getInstance()).openLogin();
                    }

                }
            });
            // Returning null tells OkHttp to stop retrying and deliver the challenged response to
            // the caller.
            return null;
        }

    }


}
