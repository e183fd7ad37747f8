/*
 * Shows a donation details screen. onCreate binds the ac_sport_donation layout to a
 * SportDonationPresenter, has it set up its list, and then asks it for donation details keyed by
 * the start of the current day. The activity holds one UserDonationDetailsBean, which only
 * setDonationDetailsBean fills, and the share action needs it to be non-null. One click listener
 * is attached to the two header images and dispatches on view id. The lifecycle overrides wrap the
 * superclass calls in NBS tracing calls.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ListPageBinding;
import com.torderio.cn.productzone.share.ShareDialogs;
import com.torderio.cn.productzone.share.SportDonationPresenter;
import com.torderio.cn.productzone.model.sportvideo.DonationDetailsResponse;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@NBSInstrumented
public class SportDonationActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    SportDonationPresenter mViewModel;

    ListPageBinding mBinding;

    /**
     * Null until setDonationDetailsBean runs; the share case checks it before use.
     */
    private DonationDetailsResponse.UserDonationDetailsBean donationDetailsBean;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SportDonationActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.ac_sport_donation);
        // The binding must exist before setBinding hands it to the presenter, so setContentView
        // has to stay first.
        mViewModel=new SportDonationPresenter(this);
        mBinding.setData(mViewModel);
        mViewModel.setBinding(mBinding);

        //首次进入页面调用接口使用当前时间
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        mViewModel.initRecyclerView();
        // Stays 0 only if parsing fails, and then no load request is sent.
        long timeLong=0;
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day: a Calendar at 15:40
            // yields the millis for 00:00 of the same date in the default time zone.
            timeLong=simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime())).getTime();
            mViewModel.loadDonationDetails(timeLong);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Must run after setContentView, because it reads the views from mBinding.
        setListener();

        // Reports a "View" donation event on each onCreate, so a recreated activity reports it
        // again.
        TrackReporter.getInstance().trackDonationEvent("View");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
    }

    /**
     * The only writer of donationDetailsBean; passing null makes the share action fall back to the
     * alert again.
     */
    public void setDonationDetailsBean(DonationDetailsResponse.UserDonationDetailsBean donationDetailsBean) {
        this.donationDetailsBean = donationDetailsBean;
    }

    public void setListener(){
        mBinding.leftImage.setOnClickListener(clickListener);
        mBinding.rightImage.setOnClickListener(clickListener);
    }

    /**
     * Created with the instance, so it is non-null when setListener runs in onCreate. Ids other
     * than img_back and img_share fall through with no action.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The enter and exit tracing calls bracket the whole switch, so the exit call runs on
            // every path.
            NBSActionInstrumentation.onClickEventEnter(view, this);

            switch (view.getId()) {

                case R.id.img_back:
                    finish();
                    break;
                case R.id.img_share:
                    // A null bean leads to an alert asking for a data refresh instead of the share
                    // dialog.
                    if (donationDetailsBean != null) {
                        ShareDialogs.showDonationShareDialog(SportDonationActivity.this, donationDetailsBean);
                    } else {
                        AppUtil.showAlertDialog(SportDonationActivity.this, "请刷新数据");
                    }
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SportDonationActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end tracing calls bracket the superclass call, the same pattern onResume and
        // onStart use.
        NBSAppInstrumentation.activityRestartBeginIns(SportDonationActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SportDonationActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SportDonationActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SportDonationActivity.class.getName());
        super.onStop();
    }

}
