/*
 * Shared base for the app's view models. The constructor ties a navigator and a toast helper to
 * the given Context and copies the profile from the cached login response, if one exists.
 * Subclasses reuse its login prompt, keyboard hiding, cached-weather reading and agreement check.
 * The agreement check posts a user log, then either opens the agreement screen or calls back. The
 * ready flag starts true and is set true again 1500 ms after enableAfterDelay is called.
 */
package com.torderio.cn.productzone.viewmodel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.PrivacyLogClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.model.home.WeatherResponse;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.UserLogRequest;
import com.torderio.cn.productzone.model.user.UserLogResponse;
import com.torderio.cn.productzone.ui.dialog.RegisterAgreementTopDialog;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.torderio.cn.productzone.ui.dialog.CommonDialog.AlertDialogBuilder;
import rx.Observer;

@NBSInstrumented
public class BaseViewModel {
    /**
     * Stays null when no login response is cached at construction time; nothing in this class
     * refreshes it afterwards.
     */
    public ProfileBean profile;
    protected Context context;
    public ActivityNavigator accountStore;
    public ToastHelper toaster;
    protected boolean ready = true;

    public BaseViewModel(Context context) {
        this.accountStore = new ActivityNavigator(context);
        this.toaster = new ToastHelper(context);
        this.context = context;
        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
        if (loginResponse != null) {
            profile = loginResponse.getProfile();
        }
    }

    /**
     * 弹出需要登录的提示框
     */
    public void showLoginDialog(String tips) {
        // The positive button dismisses and then goes through goToLogin, so a subclass that
        // overrides goToLogin changes where it leads; the negative button only dismisses.
        AlertDialogBuilder dialog = new AlertDialogBuilder(context);
        dialog.setTitle(R.string.dialog_notice);
        dialog.setMessage(tips);

        dialog.setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToLogin();
            }
        });

        dialog.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.create().show();
    }

    public boolean getReady() {
        return ready;
    }

    /**
     * Empty hook that subclasses override with their own loading step.
     */
    public void onLoad() {

    }

    public void goToLogin() {
        accountStore.openLogin();
    }

    protected void enableAfterDelay() {
        // A Handler built with no looper binds to the calling thread's looper, so this must be
        // called on a thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ready = true;
            }
        }, 1500);
    }

    public WeatherResponse getCachedWeather() {
        String loginfo;
        WeatherResponse response = null;
        // Reads the JSON that the weather screen saves under this key; a parse failure is logged
        // and yields null, and Gson also returns null for missing or empty input.
        loginfo = PreferenceUtil2.getString2("share_weather");
        try {
            response = NBSGsonInstrumentation.fromJson(new Gson(), loginfo, WeatherResponse.class);
        } catch (Exception e) {
            LogUtil.logWarn("test", "getCacheWeatherInfo error = " + e.getMessage());
        }
        return response;
    }

    public void hideKeyboard2(View view) {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for the keyboard
        // to close.
        imm.hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }


    public interface AgreementCallback {
        public void onAgreed();
    }

    /**
     * A consultant profile takes precedence over the customer ID as the user sent in the log. The
     * call is asynchronous, and onError is empty, so a failed request never reaches the callback.
     */
    public void checkAgreement(LoginResponse loginResponse, AgreementCallback callback,boolean isLoginLoad) {
        UserLogRequest userLogRequest = new UserLogRequest();
        if (loginResponse.getBCProfile()!=null) {
            userLogRequest.setUser_id(loginResponse.getBCProfile().getContactID());
            userLogRequest.setUser_type("Consultant");
        }else {
            userLogRequest.setUser_id(loginResponse.getProfile().getCustomerId());
            userLogRequest.setUser_type("Customer");
        }
        userLogRequest.setApp_id("1A2E4");
        userLogRequest.setChannel("Native");
        userLogRequest.setDevice_id(MainApplication.getInstance().getDeviceID());
        CacheHelper.getInstance().subscribe(PrivacyLogClient.getInstance().postUserLog(userLogRequest), new Observer<UserLogResponse>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(UserLogResponse userLogResponse) {

                try{
                    // Boolean.valueOf is false for null or any text other than "true" in any case,
                    // so a missing flag counts as not agreed and opens the agreement screen
                    // without calling back.
                    if (userLogResponse != null &&! Boolean.valueOf(userLogResponse.getHas_agreed())){
                        Intent intent = new Intent();
                        intent.setClass(MainApplication.getInstance(), RegisterAgreementTopDialog.class);
                        // The activity is started from the application context, not an Activity,
                        // which is why a new task is needed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("islogin" , true);
                        MainApplication.getInstance().startActivity(intent);
                        return;
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
                // Reached when the response is null, when the user has agreed, or when launching
                // the agreement screen threw.
                if (callback!=null)
                callback.onAgreed();
            }

            @Override
            public void onCompleted() {

            }
        });

    }

}
