/*
 * Shows the post-registration screen with two choices. One starts a default-expiration request
 * through CacheHelper and then opens the main home screen. The other opens the renewal-code page.
 * Each lifecycle override wraps its super call between NetworkBench instrumentation calls, and
 * onClick is wrapped the same way.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ButtonTextBaseBinding;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserManagementClient;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import rx.Subscriber;

@NBSInstrumented
public class RegisterSuccessActivity extends BaseActivity
        implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private ButtonTextBaseBinding mBinding;

    //标识此页面时注册过来的
    public static String FROM_REGISTER = "FROM_REGISTER";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns runs last, so the measured
        // span covers the base class setup, the layout inflation and the listener wiring.
        NBSTraceEngine.startTracing(RegisterSuccessActivity.class.getName());
        super.onCreate(savedInstanceState);
        // DataBindingUtil.setContentView inflates the layout, installs it as the content view and
        // returns the binding. It must run before initTopBar and the listener calls, which depend
        // on the inflated views.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register_success);
        initTopBar();
        // Both views share this activity as their listener, so onClick tells them apart only by
        // view id.
        mBinding.button.setOnClickListener(this);
        mBinding.textView.setOnClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Looks up the layout_action_bar view in the inflated layout and hands it to BaseActivity's
     * setActionBar before the title is set.
     */
    private void initTopBar() {
        RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(actionBar);
        setPageTitle("注册成功");
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_start:
                // The expiration request is only subscribed to and is not awaited, so the home
                // screen opens at once whatever its outcome.
                expiration();
                new ActivityNavigator(this).openMainHome();
                break;
            case R.id.txt_go_scan:
                new ActivityNavigator(this).openRenewalAfterRegister();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Subscribes to the default-expiration call through CacheHelper with a Subscriber whose
     * callbacks are all empty. Any value or error it produces is dropped on this screen.
     */
    private void expiration() {
        CacheHelper.getInstance().subscribe(UserManagementClient.getInstance().getDefaultExpiration(), new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object value) {
            }
        });
    }

    @Override
    public void onStart() {
        // The state monitor is told the activity started before super.onStart runs.
        // activityStartEndIns then closes the start measurement.
        NBSApplicationStateMonitor.getInstance().activityStarted(RegisterSuccessActivity.class.getName());
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported to the monitor before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(RegisterSuccessActivity.class.getName());
        super.onStop();
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RegisterSuccessActivity.class.getName());
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RegisterSuccessActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RegisterSuccessActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
}
