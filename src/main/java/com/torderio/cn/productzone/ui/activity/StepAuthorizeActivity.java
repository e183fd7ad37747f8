/*
 * Runs a screen with a button that starts authorization through the AuthorizeManager singleton,
 * and returns its outcome to the screen that launched it. The activity registers itself as the
 * manager's callback in onCreate and removes itself in onDestroy, so outcomes reach bind only
 * while it exists. bind turns the success flag and code string into a result intent and closes the
 * screen. The lifecycle overrides wrap the super calls in NBS tracing hooks.
 */
package com.torderio.cn.productzone.ui.activity;

import step.authorize.core.AuthorizeManager;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ButtonImageBaseBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class StepAuthorizeActivity extends BaseActivity implements View.OnClickListener,AuthorizeManager.AuthorizeCallback{

    /**
     * Extra key for the boolean success flag; callers read it together with the string under
     * RESULT_DATA_ERROR_CODE.
     */
    public static final String RESULT_DATA_KEY = "step_result";
    public static final String RESULT_DATA_ERROR_CODE = "RESULT_DATA_ERROR_CODE";
    /**
     * bind sends this code for both success and failure, so callers must read the boolean extra to
     * tell the two apart.
     */
    public static final int RESULT_CODE = 256;

    public NBSTraceUnit _nbs_trace;

    private ButtonImageBaseBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(StepAuthorizeActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_step_authorize);

        mBinding.button.setOnClickListener(this);
        mBinding.imageView.setOnClickListener(this);
        // Must stay paired with removeCallback in onDestroy, or the singleton keeps a reference to
        // this activity after it is destroyed.
        AuthorizeManager.getInstance().addCallback(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.go_to_authorize) {
            // Nothing else happens here; the outcome comes back later through bind because this
            // activity is a registered callback.
            AuthorizeManager.getInstance().authorize(this);
        } else if (v.getId() == R.id.step_authorize_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void bind(boolean isSuccess,String code) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA_KEY,isSuccess);
        intent.putExtra(RESULT_DATA_ERROR_CODE,code);
        setResult(RESULT_CODE,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Deregisters before super.onDestroy so no callback can arrive during or after teardown.
        AuthorizeManager.getInstance().removeCallback(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, StepAuthorizeActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(StepAuthorizeActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(StepAuthorizeActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(StepAuthorizeActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(StepAuthorizeActivity.class.getName());
        super.onStop();
    }
}
