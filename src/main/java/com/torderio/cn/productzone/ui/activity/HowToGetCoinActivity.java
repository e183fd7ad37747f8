/*
 * Shows a page of ways to earn coins. Each task row opens another part of the app through the
 * DefaultPresenter's accountStore and logs a matching TrackReporter click event. onCreate inflates
 * the layout, sets up a title bar pushed below the translucent status bar and registers the
 * activity as click listener for the rows. A single onClick switch then dispatches by view id.
 * Opening the page also logs a coin-tasks home page view, and the other lifecycle overrides wrap
 * superclass calls with NetworkBench instrumentation.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hp.eos.android.service.DeviceServiceImpl;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.LinearGridBaseBinding;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.viewmodel2.DefaultPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class HowToGetCoinActivity extends BaseActivity implements View.OnClickListener{
    public static final String TO_TIMELINE_ATTENTION_ACTION = "com.activity.to_timeline_attention_action";
    /**
     * TO_TIMELINE_ACTION and TO_SHARE_ACTION are the action strings the timeline and share
     * branches of onClick pass to accountStore.openMainWithAction.
     */
    public static final String TO_TIMELINE_ACTION = "com.activity.to_timeline_action";
    public static final String TO_SHARE_ACTION = "com.activity.to_share";
    public NBSTraceUnit _nbs_trace;
    private LinearGridBaseBinding mBinding;
    private DefaultPresenter mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(HowToGetCoinActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = (LinearGridBaseBinding) DataBindingUtil.setContentView(this,R.layout.activity_how_to_get_coin);
        // The presenter gives access to accountStore, which performs the navigation in each task
        // branch of onClick.
        mViewModel = new DefaultPresenter(this);
        initTitleBar();
        initView();
        // Logged once per creation, separately from the page that onResume collects on every
        // resume.
        TrackReporter.getInstance().viewCoinTasksHomePage();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTitleBar() {
        RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        this.setActionBar(actionBar);
        // The cast requires the action bar's layout params to support margins. Setting the top
        // margin to the status bar height keeps the bar below the translucent status bar set in
        // setStatusBarStyle.
        ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) actionBar.getLayoutParams();
        params.topMargin= DeviceServiceImpl.getstatusBarHeight();
        this.setPageTitle(this.getString(R.string.my_coin_market));
        this.setPageTitleFontColor(R.color.color_333333);
        // Passing this as listener routes the back button through onClick, where btn_left_1
        // finishes the activity.
        this.setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_black_arrow), "", this);
    }

    private void initView() {
        // Each registered view reaches onClick, which dispatches on the view's id; an id that
        // matches no case falls to default and does nothing.
        mBinding.layoutFour.setOnClickListener(this);
        mBinding.layoutSix.setOnClickListener(this);
        mBinding.layoutThree.setOnClickListener(this);
        mBinding.layoutFive.setOnClickListener(this);
        mBinding.toTimeline.setOnClickListener(this);
        mBinding.layoutTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.to_personal:
                // The bundle selects category 2 under "key_my_fragment_category", and the
                // container is opened for a result with request code 1.
                Bundle data = new Bundle();
                data.putInt("key_my_fragment_category", 2);
                mViewModel.accountStore.openMyContainerForResult(data, 1);
                // Each task branch navigates first and then sends its own TrackReporter click
                // event.
                TrackReporter.getInstance().clickCoinTasksPerfectingPi();
                break;
            case R.id.to_timeline:
                mViewModel.accountStore.openMainWithAction(TO_TIMELINE_ACTION);
                TrackReporter.getInstance().clickCoinTasksTimeline();
                break;
            case R.id.to_share:
                mViewModel.accountStore.openMainWithAction(TO_SHARE_ACTION);
                TrackReporter.getInstance().clickCoinTasksShareContent();
                break;
            case R.id.to_sign:
                mViewModel.accountStore.openSigned();
                TrackReporter.getInstance().clickCoinTasksSignIn();
                break;
            case R.id.to_invitation:
                mViewModel.accountStore.openMyInvitationCode();
                TrackReporter.getInstance().clickCoinTasksInviteFriendsRegister();
                break;
            case R.id.to_sport:
                mViewModel.accountStore.openSportVideoList();
                TrackReporter.getInstance().clickCoinTasksSportsClockIn();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(HowToGetCoinActivity.class.getName());
        super.onResume();
        collectPage("My:Coin:HowToEarn Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        // Translucent, light-mode status bar; initTitleBar offsets the action bar by the status
        // bar height to make room for it.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, HowToGetCoinActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(HowToGetCoinActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(HowToGetCoinActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(HowToGetCoinActivity.class.getName());
        super.onStop();
    }


}
