/*
 * Drives where the app goes after the splash screen. onLoad runs checkStartup, which waits until
 * the host SplashActivity reports that its phone-state and device-ID steps are complete. With a
 * cached login it refreshes the tokens through reLogin; with none it routes once the splash has
 * shown for at least 3 seconds. A successful reLogin stores the new token, profile and roles.
 * reportUserLog then posts a user log, and success or error both lead through
 * proceedWithoutAgreement and navigateAfterSplash to navigateToMain. The context must be a
 * SplashActivity, since it is cast to one for its timer and cancelTask.
 */
package com.torderio.cn.productzone.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.hp.eos.android.utils.PerfHelper;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.PrivacyLogClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.home.WeatherResponse;
import com.torderio.cn.productzone.model.role.UserRolesResponse;
import com.torderio.cn.productzone.model.user.FetchProfileResponse;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ReLoginRequest;
import com.torderio.cn.productzone.model.user.ReLoginResponse;
import com.torderio.cn.productzone.model.user.UserLogRequest;
import com.torderio.cn.productzone.model.user.UserLogResponse;
import com.torderio.cn.productzone.ui.activity.SplashActivity;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;
import rx.Observer;

public class SplashViewModel extends BaseViewModel {

    /**
     * The same object as the base context, kept here to be cast to SplashActivity or Activity.
     */
    private Context activity;
    /**
     * Holds View visibility constants for data binding: VISIBLE once startup work begins, GONE
     * just before navigating.
     */
    public ObservableField<Integer> progressVisibility = new ObservableField<>();
    private boolean skipNavigation;

    public interface ClickSureListener {
        void clickSure();
    }

    public SplashViewModel(Context context) {
        super(context);
        this.activity = context;

    }

    /**
     * The refresh token is also set in ApiConfig before the request is subscribed.
     */
    private void reLogin(final LoginResponse lastLoginResInfo) {
        ReLoginRequest reLoginRequest = new ReLoginRequest();
        reLoginRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        reLoginRequest.setRefresh_token(lastLoginResInfo.getRefresh_token());
        ApiConfig.setRefreshToken(lastLoginResInfo.getRefresh_token());
        CacheHelper.getInstance().subscribe(UserApi.getInstance().reLogin(reLoginRequest), new Observer<ReLoginResponse>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onNext(ReLoginResponse confirmResponse) {
                // Success needs both a profile and a non-empty access token; anything else stops
                // the splash task and sends the user to login.
                if (confirmResponse.getProfile() != null && !TextUtils.isEmpty(confirmResponse.getAccess_token())) {
                    String newToken = confirmResponse.getAccess_token();
                    ApiConfig.setAccessToken(newToken);
                    LogUtil.logWarn(MainApplication.appName, "MainActivityViewModel reLogin newToken received");

                    lastLoginResInfo.setAccess_token(newToken);
                    // Records when the token was refreshed alongside the new token itself.
                    lastLoginResInfo.setAccess_token_update_time(System.currentTimeMillis());
                    lastLoginResInfo.setProfile(confirmResponse.getProfile());
                    lastLoginResInfo.setBCProfile(confirmResponse.getBCProfile());
                    // Roles are saved as JSON under "user_roles" plus the customer ID of the
                    // application's current profile; an empty or missing role list stores an empty
                    // string under that key.
                    if (confirmResponse.getUserRoles() != null && confirmResponse.getUserRoles().size() != 0) {
                        UserRolesResponse userRolesInfo = new UserRolesResponse();
                        userRolesInfo.setRoles(confirmResponse.getUserRoles());
                        String mResponseJson = NBSGsonInstrumentation.toJson(new Gson(), userRolesInfo);
                        PreferenceUtil2.saveString("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId(), mResponseJson);
                    }else {
                        PreferenceUtil2.saveString("user_roles" + MainApplication.getInstance().getProfile2().getCustomerId(), "");
                    }
                    // The updated login response becomes the application's login state before the
                    // user log is reported.
                    MainApplication.getInstance().setLoginResponse(lastLoginResInfo);

                    reportUserLog(lastLoginResInfo);
                } else {
                    ((SplashActivity)activity).cancelTask();
                    goToLogin();
                }
            }
            @Override
            public void onError(Throwable err) {
                // Any request error cancels the splash task and goes to login.
                LogUtil.logWarn(SplashActivity.TAG, "SplashActivityViewModel reLogin error:" + err.getMessage());
                ((SplashActivity)activity).cancelTask();
                goToLogin();
            }
        });
    }

    /**
     * Does nothing until both readiness checks on the activity pass, so it has to be called again
     * once they do; here only onLoad calls it.
     */
    private void checkStartup() {
        if (((SplashActivity) activity).isPhoneStateCompleted() && ((SplashActivity) activity).isDeviceIDCompleted()) {
            progressVisibility.set(View.VISIBLE);
            LoginResponse userInfo = MainApplication.getInstance().getLoginResponse();
            if (userInfo != null) {
                reLogin(userInfo);
            } else {
                // timer is the splash start time in milliseconds. With 1200 ms elapsed, the post
                // waits 3000 - 1200 = 1800 ms, so the splash shows for 3 seconds in total.
                if (System.currentTimeMillis() - ((SplashActivity) activity).timer < 3000) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ((SplashActivity) activity).cancelTask();
                            progressVisibility.set(View.GONE);
                            navigateToMain(null);
                        }
                    }, 3000 - (System.currentTimeMillis() - ((SplashActivity) activity).timer));
                } else {
                    // 处理超时的情况
                    ((SplashActivity) activity).cancelTask();
                    progressVisibility.set(View.GONE);
                    navigateToMain(null);
                }
            }
        }
    }

    @Override
    public void onLoad() {
        checkStartup();
    }

    /**
     * When set, navigateToMain returns at once, without navigating or finishing the activity.
     */
    public void setSkipNavigation(boolean skip) {
        skipNavigation = skip;
    }

    /**
     * Sends the same user log as checkAgreement, plus an agreement version read per environment.
     * Both outcomes continue to navigation, so the result is never inspected.
     */
    public void reportUserLog(LoginResponse lastLoginResInfo) {
        UserLogRequest userLogRequest = new UserLogRequest();
        if (lastLoginResInfo.getBCProfile()!=null) {
            userLogRequest.setUser_id(lastLoginResInfo.getBCProfile().getContactID());
            userLogRequest.setUser_type("Consultant");
        }else {
            userLogRequest.setUser_id(lastLoginResInfo.getProfile().getCustomerId());
            userLogRequest.setUser_type("Customer");
        }
        userLogRequest.setApp_id("1A2E4");
        userLogRequest.setChannel("Native");
        String version = PerfHelper.getStringData("agreement_version_key" + ApiConfig.environment);
        // With no stored version, "2" is sent.
        if(TextUtils.isEmpty(version)) version = "2";
        userLogRequest.setVersion(version);
        userLogRequest.setDevice_id(MainApplication.getInstance().getDeviceID());

        CacheHelper.getInstance().subscribe(PrivacyLogClient.getInstance().postUserLog(userLogRequest), new Observer<UserLogResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(UserLogResponse body) {
                proceedWithoutAgreement(null, null);
            }

            @Override
            public void onError(Throwable e) {
                proceedWithoutAgreement(null, null);
            }
        });
    }


    /**
     * A logged-in user goes to the register-success screen when the profile has no expiry, to the
     * renewal list when it has one, or to the main home when profileData is null; anyone else goes
     * to login. The activity is finished in every branch once skipNavigation is false.
     */
    public void navigateToMain(FetchProfileResponse profileData) {

        if(skipNavigation) return;

        if (MainApplication.getInstance().isLoggedIn()) {
            if (profileData != null) {
                if (StringUtils2.isEmpty(profileData.getProfile().getExpiration())) {
                    new ActivityNavigator(activity).openRegisterSuccess(false);
                    ((Activity)activity).finish();
                } else {
                    new ActivityNavigator(activity).openRenewalProductsList(true);
                    ((Activity)activity).finish();
                }
            } else {
                accountStore.openMainHome();
                // After opening the home screen, noOp(false) is called only when the cached
                // weather has at least one forecast product.
                WeatherResponse cachedWeather = getCachedWeather();
                if (cachedWeather != null) {
                    if (cachedWeather.getCityForecast() != null
                            && cachedWeather.getCityForecast().getProducts() != null
                            && cachedWeather.getCityForecast().getProducts().size() > 0) {
                        accountStore.noOp(false);
                    }
                }
            }
        } else {
            accountStore.openLogin();
        }

        ((Activity)activity).finish();
    }

    /**
     * Fills the installed OS release into the warning text; OK calls the listener and then
     * dismisses.
     */
    public void showVersionWarning(ClickSureListener listener) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        dialog.setTitle(activity.getString(R.string.warning));
        String version = android.os.Build.VERSION.RELEASE;
        dialog.setMessage(String.format(activity.getString(R.string.warning_version), version));
        dialog.setPositiveButton(activity.getString(R.string.dialog_mk_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.clickSure();
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * On API 21 and above the listener runs at once; below that it runs only after the user
     * confirms the warning.
     */
    public void confirmVersion(ClickSureListener listener) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            listener.clickSure();
            return;
        }
        showVersionWarning(listener);
    }

    /**
     * Both arguments are ignored; this always continues with no profile data.
     */
    public void proceedWithoutAgreement(String agreement, String agreementUrl) {
        navigateAfterSplash(null);
    }

    /**
     * After more than 10000 ms this returns without cancelling or navigating. Under 3000 ms it
     * waits out the remainder, so 2500 ms elapsed gives a 500 ms delay. From 3000 to 10000 ms
     * inclusive it navigates at once.
     */
    private void navigateAfterSplash(FetchProfileResponse profileData) {
        if (System.currentTimeMillis() - ((SplashActivity) activity).timer > 10000) {
            return;
        }
        if (System.currentTimeMillis() - ((SplashActivity) activity).timer < 3000) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ((SplashActivity)activity).cancelTask();
                    progressVisibility.set(View.GONE);
                    navigateToMain(profileData);
                    return;
                }
            }, 3000 - (System.currentTimeMillis() - ((SplashActivity) activity).timer));
        } else {
            ((SplashActivity)activity).cancelTask();
            progressVisibility.set(View.GONE);
            navigateToMain(profileData);
            return;
        }
    }
}
