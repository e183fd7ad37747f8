/*
 * Shows the check-in page: the user's coin balance and seven day cells whose state is filled in by
 * CheckInPresenter. onCreate binds the layout and presenter. initView then requests the coin
 * value, records a page view and labels the cells. It hands their label and icon views to the
 * presenter in day order, then asks it to load the signed days. The other overrides only add
 * tracing around the superclass lifecycle calls.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivitySingedBinding;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.viewmodel2.CheckInPresenter;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SignedActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ActivitySingedBinding mBinding;
    /**
     * Receives the binding in onCreate before initView uses it.
     */
    private CheckInPresenter mViewModel;

    private void initView() {
        // Starts loading the coin value, while the text set below shows the value already cached
        // on the application's profile at once.
        mViewModel.loadCoinValue();
        TrackReporter.getInstance().viewSignInHomePage();
        mBinding.coverImage.setOnClickListener(this);
        mBinding.contentText.setText("" + MainApplication.getInstance().getProfile2().getCoinValue());

        // The layout's item names do not follow day order; this mapping decides which cell is
        // which day, for example itemTwo is the first day and itemFive the seventh.
        mBinding.itemTwo.label.setText(R.string.first_day);
        mBinding.itemFour.label.setText(R.string.second_day);
        mBinding.itemSeven.label.setText(R.string.third_day);
        mBinding.itemThree.label.setText(R.string.fourth_day);
        mBinding.itemOne.label.setText(R.string.fifth_day);
        mBinding.itemSix.label.setText(R.string.sixth_day);
        mBinding.itemFive.label.setText(R.string.seventh_day);

        // Views are added in the same day order as the labels, so index 0 in both lists is the
        // first day and index 6 is the seventh; the two lists must stay aligned.
        textViewList.add(mBinding.itemTwo.label);
        imageViewList.add(mBinding.itemTwo.icon);
        textViewList.add(mBinding.itemFour.label);
        imageViewList.add(mBinding.itemFour.icon);
        textViewList.add(mBinding.itemSeven.label);
        imageViewList.add(mBinding.itemSeven.icon);
        textViewList.add(mBinding.itemThree.label);
        imageViewList.add(mBinding.itemThree.icon);
        textViewList.add(mBinding.itemOne.label);
        imageViewList.add(mBinding.itemOne.icon);
        textViewList.add(mBinding.itemSix.label);
        imageViewList.add(mBinding.itemSix.icon);
        textViewList.add(mBinding.itemFive.label);
        imageViewList.add(mBinding.itemFive.icon);
        // Both lists are handed over before loadSignedDays, so the presenter already has the views
        // when it loads the days.
        mViewModel.setTextViews(textViewList);
        mViewModel.setImageViews(imageViewList);

        mViewModel.loadSignedDays();
    }

    /**
     * Field initializers run at construction, before onCreate, so these lists exist when initView
     * fills them; initView runs once per instance, so each list holds seven entries.
     */
    public List<TextView> textViewList = new ArrayList<>();
    public List<ImageView> imageViewList = new ArrayList<>();


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only img_back finishes the activity; coverImage also sends its clicks here, and any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SignedActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_singed);
        mViewModel = new CheckInPresenter(this);
        mViewModel.setBinding(mBinding);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SignedActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SignedActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SignedActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Start and stop notify the application state monitor before calling the superclass; the
        // remaining overrides only wrap super calls in tracing hooks.
        NBSApplicationStateMonitor.getInstance().activityStarted(SignedActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SignedActivity.class.getName());
        super.onStop();
    }
}
