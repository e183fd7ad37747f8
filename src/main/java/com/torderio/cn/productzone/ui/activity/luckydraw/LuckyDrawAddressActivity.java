/*
 * Collects a delivery address for a lucky-draw prize and submits it. The static mLuckyAddress is
 * the shared slot for the address. onCreate puts an empty LuckyAddress there. onResume renders
 * whatever province, city and county it holds into the title view. Leaving through the back key or
 * the left top-bar button clears it to null. Clicks go through onClick to the AddAddressPresenter,
 * which already holds the data binding before any listener is wired.
 */
package com.torderio.cn.productzone.ui.activity.luckydraw;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hp.eos.android.service.DeviceServiceImpl;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.EditFieldsBinding;
import com.torderio.cn.productzone.luckydraw.AddAddressPresenter;
import com.torderio.cn.productzone.model.luckydraw.LuckyAddress;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class LuckyDrawAddressActivity extends BaseActivity implements View.OnClickListener {
    // 保存数据
    public static LuckyAddress mLuckyAddress;
    public NBSTraceUnit _nbs_trace;
    EditFieldsBinding mBinding;
    AddAddressPresenter mViewModel;

    private void initTopBar() {
        RelativeLayout headRoot = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(headRoot);
        // The bar is pushed down by the status bar height because setStatusBarStyle makes the
        // status bar translucent, letting content draw beneath it; the cast assumes the bar's
        // parent supplies margin layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headRoot.getLayoutParams();
        lp.topMargin = DeviceServiceImpl.getstatusBarHeight();
        setPageTitle(getString(R.string.lucky_adress_pagetitle));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_black_arrow), "", this);
    }

    public void initView() {
        mBinding.titleView.setOnClickListener(this);
        mBinding.hintView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        mLuckyAddress = null;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.yes:
                String id = getIntent().getStringExtra("drawId");
                // drawId comes from the launching intent; getStringExtra yields null when the
                // extra was not supplied, and that null is passed to the presenter as is.
                mViewModel.submitAddress(id);

                break;
            case R.id.lucky_address_address:
                mViewModel.accountStore.openMyLocation();
                break;
            case R.id.btn_left_1:
                // Clearing the shared address here matches onBackPressed, so both ways out leave
                // no stale selection for the next visit.
                mLuckyAddress = null;
                finish();
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LuckyDrawAddressActivity.class.getName());
        super.onCreate(savedInstanceState);
        mLuckyAddress = new LuckyAddress();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_lucky_address);
        // The presenter is built after setContentView and receives the binding before initView
        // wires listeners, so a click handler always finds mViewModel set.
        mViewModel = new AddAddressPresenter(this);

        mViewModel.setBinding(mBinding);
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LuckyDrawAddressActivity.class.getName());
        super.onResume();
        if (mLuckyAddress != null) {
            // Names are joined with no separator and null parts are skipped; for example, a
            // province and a city with no county give the two names run together, and if all three
            // are null the title view is set to an empty string.
            String address = "";
            if (mLuckyAddress.getmProvince() != null) {
                address += mLuckyAddress.getmProvince().getName();
            }

            if (mLuckyAddress.getmCity() != null) {
                address += mLuckyAddress.getmCity().getName();
            }

            if (mLuckyAddress.getmCounty() != null) {
                address += mLuckyAddress.getmCounty().getName();
            }
            mBinding.titleView.setText(address);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are reported to NBS tracing under this class name before normal handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, LuckyDrawAddressActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LuckyDrawAddressActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LuckyDrawAddressActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LuckyDrawAddressActivity.class.getName());
        super.onStop();
    }

}
