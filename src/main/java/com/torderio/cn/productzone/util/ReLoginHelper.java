/*
 * Refreshes a session by sending the stored refresh token and device ID. On success the new access
 * token is stored in ApiConfig and on the saved login response. The two methods differ in the API
 * call they use, in whether profiles are copied, and in that the second also stops push when it
 * sends the user to log in. A response counts as success only when it is non-null and has no
 * response status; otherwise the caller is told of failure and the app moves to the login screen.
 * A transport error only calls fail and never navigates.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.api.ApiSubscriber;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ReLoginRequest;
import com.torderio.cn.productzone.model.user.ReLoginResponse;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.activity.SplashActivity;
import com.mk.push.MKPushManager;

public class ReLoginHelper {
    /**
     * callback may be null; by the time success runs, ApiConfig already holds the new token.
     */
    public static void reLogin(final ReLoginCallback callback) {
        ReLoginRequest request = new ReLoginRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setRefresh_token(ApiConfig.getRefreshToken());
        CacheHelper.getInstance().subscribe(UserApi.getInstance().reLogin(request),
                new ApiSubscriber<ReLoginResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logWarn(SplashActivity.TAG, "SplashActivityViewModel reLogin error:" +
                                e.getMessage());
                        if (callback != null) {
                            callback.fail();
                        }
                    }

                    @Override
                    public void onNext(ReLoginResponse response) {
                    // A non-null response status marks the refresh as rejected; this is handled
                    // apart from a transport error, which goes to onError.
                    if (response != null && response.getResponseStatus() == null) {
                        String access_token = response.getAccess_token();
                        ApiConfig.setAccessToken(access_token);
                        // The saved login response, if there is one, gets the token, both profiles
                        // and the update time, and is then saved.
                        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
                        if (loginResponse != null) {
                            loginResponse.setAccess_token(access_token);
                            loginResponse.setBCProfile(response.getBCProfile());
                            loginResponse.setProfile(response.getProfile());
                            loginResponse.setAccess_token_update_time(System.currentTimeMillis());
                            loginResponse.save();
                        }
                        if (callback != null) {
                            callback.success(access_token);
                        }
                    } else {
                        if (callback != null) {
                            callback.fail();
                        }
                        // If the login screen already exists, the toast and the navigation are
                        // both skipped.
                        if (LoginActivity.exist) return;

                        // The expiry toast shows only when the login activity isn't on top, yet
                        // openLogin runs either way.
                        if (!AppUtil.isActivityOnTop(MainApplication.getInstance(), LoginActivity.class.getName())) {
                            Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.my_info_rt_expire), Toast.LENGTH_SHORT).show();
                        }
                        ActivityNavigator mActivityNavigator = new ActivityNavigator(MainApplication.getInstance());
                        mActivityNavigator.openLogin();
                    }
                    }


                }
        );
    }


    /**
     * Same flow as reLogin, but through reLoginObservable; on a rejected refresh it also stops
     * push after opening login.
     */
    public static void reLoginAndStopPush(final ReLoginCallback callback) {
        ReLoginRequest request = new ReLoginRequest();
        request.setDeviceID(MainApplication.getInstance().getDeviceID());
        request.setRefresh_token(ApiConfig.getRefreshToken());
        ApiConfig.getRefreshToken();
        CacheHelper.getInstance().subscribe(UserApi.getInstance().reLoginObservable(request),
                new ApiSubscriber<ReLoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logWarn(SplashActivity.TAG, "SplashActivityViewModel reLogin error:" +
                                e.getMessage());

                        if (callback != null) {
                            callback.fail();
                        }
                    }

                    @Override
                    public void onNext(ReLoginResponse response) {
                        if (response != null && response.getResponseStatus() == null) {
                            String access_token = response.getAccess_token();
                            ApiConfig.setAccessToken(access_token);
                            LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
                            // Only the token and its update time are refreshed here; the profiles
                            // on the saved login response are left as they were.
                            if (loginResponse != null) {
                                loginResponse.setAccess_token(access_token);
                                loginResponse.setAccess_token_update_time(System.currentTimeMillis());
                                loginResponse.save();
                            }
                            if (callback != null) {
                                callback.success(access_token);
                            }
                        } else {
                            if (callback != null) {
                                callback.fail();
                            }
                            // This early return also skips stopPush, so push keeps running when
                            // the login screen already exists.
                            if (LoginActivity.exist) return;
                            if (!AppUtil.isActivityOnTop(MainApplication.getInstance(), LoginActivity.class.getName())) {
                                Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.my_info_rt_expire), Toast.LENGTH_SHORT).show();
                            }
                            ActivityNavigator mActivityNavigator = new ActivityNavigator(MainApplication.getInstance());
                            mActivityNavigator.openLogin();
                            MKPushManager.getInstance().stopPush(MainApplication.getInstance());
                        }
                    }


                }
        );
    }

    /**
     * success receives the new access token after it has been stored. fail covers both transport
     * errors and rejected refreshes, and in the rejected case it runs before any move to login.
     */
    public interface ReLoginCallback {
        void success(String newAccessToken);

        void fail();
    }
}
