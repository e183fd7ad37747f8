/*
 * Shows a notification settings screen with four check boxes for the signed-in profile. onCreate
 * reads the cached profile and wires a NotificationPresenter to the data binding. It then
 * registers the box listeners, seeds each box from AppUtil, and asks the presenter to refresh push
 * status. The first three boxes save their state as booleans through PreferenceUtil2, passing the
 * profile's customer id. The fourth box calls the presenter's push enable and disable methods
 * instead. The remaining lifecycle overrides only wrap the superclass calls in tracing hooks.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivitySetNotificationBinding;
import com.torderio.cn.productzone.notification.NotificationPresenter;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class SetNotificationActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ActivitySetNotificationBinding mBinding;
    /**
     * Set from the application in onCreate; the check-box listeners read its customer id on every
     * change, so it must be assigned before any box changes state.
     */
    private ProfileBean profileBean = null;
    private NotificationPresenter mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SetNotificationActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_notification);
        profileBean = MainApplication.getInstance().getProfile2();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_set_notification);
    
        // Built with the same profile the listeners use, then given to the binding both as the
        // layout's handler and through setBinding before refreshPushStatus runs at the end of
        // onCreate.
        mViewModel = new NotificationPresenter(this, profileBean);
        mBinding.setFilterHandler(mViewModel);
        mViewModel.setBinding(mBinding);
    
        initTopBar();
        initEvent();
    
        // The listeners are already registered at this point, so if setChecked changes a box's
        // state, the first three listeners fire and write that value back to preferences.
        // checkBoxFour uses a click listener, so seeding it never calls enablePush or disablePush.
        mBinding.checkBoxOne.setChecked(AppUtil.isCommentNotificationOn());
        mBinding.checkBoxTwo.setChecked(AppUtil.isFansNotificationOn());
        mBinding.checkBoxThree.setChecked(AppUtil.isFavoriteNotificationOn());
        mBinding.checkBoxFour.setChecked(AppUtil.isSystemNotificationOn());
    
    
        // Runs after every box holds its stored value, so the presenter's push check is the last
        // step of setup.
        mViewModel.refreshPushStatus();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Registers the per-box handlers; each save passes a fixed key, the new checked state and the
     * profile's customer id to savePrefixedBoolean.
     */
    private void initEvent() {

        mBinding.checkBoxOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil2.savePrefixedBoolean("NOTIFICATION_COMMENT", isChecked,
                    profileBean.getCustomerId());
            }
        });

        mBinding.checkBoxTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil2.savePrefixedBoolean("NOTIFICATION_FANS", isChecked,
                    profileBean.getCustomerId());
            }
        });

        mBinding.checkBoxThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtil2.savePrefixedBoolean("NOTIFICATION_FAVORITE", isChecked,
                    profileBean.getCustomerId());
            }
        });

        // A click listener rather than a check-change listener, so setChecked calls made in code
        // never reach the presenter. By the time onClick runs the box has already toggled, so
        // isChecked() returns the new state: checked calls disablePush and unchecked calls
        // enablePush.
        mBinding.checkBoxFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mBinding.checkBoxFour.isChecked()) {
                    mViewModel.disablePush();
                } else {
                    mViewModel.enablePush();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Installs the custom action bar and a back button whose listener is this activity; onClick
     * finishes the activity when the clicked id is btn_left_1.
     */
    private void initTopBar() {
        RelativeLayout actionBarView = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(actionBarView);
        setPageTitle(getString(R.string.message_set));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SetNotificationActivity.class.getName());
        super.onResume();
        // Reports a page view under this fixed page name every time the screen resumes, including
        // returns from other screens.
        collectPage("Message:Settings Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only btn_left_1 is handled; a click from any other view registered with this listener
        // does nothing.
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SetNotificationActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SetNotificationActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop notify the application state monitor before calling the superclass; the
        // other overrides here only wrap super calls in tracing hooks.
        NBSApplicationStateMonitor.getInstance().activityStarted(SetNotificationActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SetNotificationActivity.class.getName());
        super.onStop();
    }
}
