/*
 * Shows the user's sport home screen and sends taps on its entries to other sport screens.
 * onCreate binds the layout, connects a MySportDataPresenter to the binding, loads the sport data
 * and then registers click handlers. Taps arrive either through onClick, which switches on view
 * id, or through the floating more-menu, whose item codes clickPop maps to the same navigation and
 * tracking calls. When a screen started with request code 7103 or 7104 returns RESULT_OK, the
 * presenter reloads the data. Each lifecycle override brackets its super call with NBS
 * instrumentation calls.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.AbstractSportHomeBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.share.MySportDataPresenter;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.PopupUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class MySportVideoMainActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Assigned once in onCreate together with the next two fields. The click handlers dereference
     * all three, so they must be set before initView registers any listener.
     */
    private AbstractSportHomeBinding mBinding;
    private MySportDataPresenter mViewModel;
    private ActivityNavigator mAppNavigator;


    /**
     * Maps a more-menu item code to a navigation call and a tracking event: 1 opens donation, 2
     * the drill video list and 3 data entry. For example, type 2 opens the video list and reports
     * "Click_Drill", exactly like the matching onClick case. Any other code does nothing.
     */
    private void clickPop(int type) {
        switch (type) {
            case 1:
                mAppNavigator.openSportDonation();
                TrackReporter.getInstance().trackDonationEvent("Click_MyPage");
                break;
            case 2:
                mAppNavigator.openSportVideoList();
                TrackReporter.getInstance().trackMySportsEvent("Click_Drill");
                break;
            case 3:

                mAppNavigator.openSportDataAdd();
                TrackReporter.getInstance().trackFillInDataEvent("Click_Fill");
                break;
            default:
                break;
        }

    }

    /**
     * Registers this activity as the listener for five views. onClick picks the action by view id,
     * so a view whose id has no case falls through to default and is ignored.
     */
    private void initClickView() {
        mBinding.headerBinding.iconButton.setOnClickListener(this);
        mBinding.donationBinding.donationLayout.setOnClickListener(this);
        mBinding.withVideoBinding.rootLayout.setOnClickListener(this);
        mBinding.dataAddBinding.rootLayout.setOnClickListener(this);
        mBinding.imageOne.setOnClickListener(this);
    }

    /**
     * The activity's own listeners are set first, then the presenter binds the click handlers it
     * manages.
     */
    private void initView() {
        initClickView();
        mViewModel.bindClickListener();
    }

    /**
     * Installs the handler for the floating more-button. isDonation is captured here and handed to
     * the popup each time it opens.
     */
    public void initFloatingBar(final boolean isDonation) {
        mBinding.imageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The button stays hidden while the menu is open. popDismiss is the only place
                // that shows it again.
                mBinding.imageFour.setVisibility(View.INVISIBLE);
                PopupUtils.showSportMoreMenu(MySportVideoMainActivity.this, mBinding.getRoot(), isDonation, new PopupUtils.SportMoreListener() {
                    @Override
                    public void onClickTag(int type) {
                        clickPop(type);
                    }

                    @Override
                    public void popDismiss() {
                        mBinding.imageFour.setVisibility(View.VISIBLE);
                    }
                });
                // Pairs with the onClickEventEnter call above. Both must bracket the whole handler
                // body.
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reload the sport data when one of the screens opened from here reports a change
        if (resultCode == Activity.RESULT_OK && (requestCode == 7103 || requestCode == 7104)) {
            // A result with any other request code, or with RESULT_CANCELED, leaves the loaded
            // data unchanged. For example, 7104 with RESULT_OK reloads, while 7104 with
            // RESULT_CANCELED does not.
            mViewModel.loadSportData();
        }
    }


    /**
     * OnClick listen protocol.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {

            case R.id.img_back:
                // The back header button closes this screen.
                finish();
                break;

            case R.id.ll_sport_video:
                mAppNavigator.openSportVideoList();
                TrackReporter.getInstance().trackMySportsEvent("Click_Drill");
                break;

            case R.id.donation_layout:
                mAppNavigator.openSportDonation();
                TrackReporter.getInstance().trackDonationEvent("Click_MyPage");
                break;

            case R.id.ll_data_add:

                mAppNavigator.openSportDataAdd();
                TrackReporter.getInstance().trackFillInDataEvent("Click_Fill");
                break;

            case R.id.btn_sport_history:

                mAppNavigator.openSportHistory();
                TrackReporter.getInstance().trackMySportsEvent("Click_History");
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns at the end of
        // this method, so it covers the whole setup.
        NBSTraceEngine.startTracing(MySportVideoMainActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = (AbstractSportHomeBinding) DataBindingUtil.setContentView(this, R.layout.ac_my_sportvideo_home);
        mViewModel = new MySportDataPresenter(this);
        // The presenter is attached to the binding in both directions before loadSportData runs.
        mBinding.setUserViewModel(mViewModel);
        mViewModel.setBinding(mBinding);
        // The navigator must exist before initView wires clicks that call it.
        mAppNavigator = new ActivityNavigator(this);
        mViewModel.loadSportData();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MySportVideoMainActivity.class.getName());
        super.onResume();
        // Records the page name "Sport:My" on every resume, not only on first display.
        collectPage("Sport:My", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        // Makes the status bar translucent and switches it to light mode.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press, then lets the base class handle it unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MySportVideoMainActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MySportVideoMainActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MySportVideoMainActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The state monitor is notified before super.onStop, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(MySportVideoMainActivity.class.getName());
        super.onStop();
    }
}
