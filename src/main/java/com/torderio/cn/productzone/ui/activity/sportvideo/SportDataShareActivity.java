/*
 * Shows a sport-data summary over five swipeable background pages and shares or saves the page the
 * user is on. onCreate reads a SportVideoShare from the intent and hands it to
 * SportVideoSharePresenter. It fills a pager with five SportVideoShareFragment pages and lists up
 * to five data rows in toolbarLayout. currentPosition is shared state: the page listener and the
 * previous and next buttons update it, and every share or save call passes it to the presenter.
 * Without intent extras the activity finishes at once.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ToolbarPagerBinding;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShare;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShareContent;
import com.torderio.cn.productzone.share.SportVideoSharePresenter;
import com.torderio.cn.productzone.ui.fragment.sportvideo.SportVideoShareFragment;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 运动数据分享
 */

@NBSInstrumented
public class SportDataShareActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ShareAdapter mShareAdapter;
    /**
     * Pager pages in order; the adapter reads this list directly.
     */
    private List<SportVideoShareFragment> mFragments = new ArrayList<>();
    private ToolbarPagerBinding mBinding;
    private SportVideoShare mSportVideoShare;
    private SportVideoSharePresenter mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SportDataShareActivity.class.getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no data to show, so the activity closes. The creation trace is
        // ended before returning so it stays paired with startTracing.
        if (bundle == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mSportVideoShare = (SportVideoShare) bundle.getSerializable("sport_video_share_bean");
        mBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_sport_data_share);
        mViewModel = new SportVideoSharePresenter(this, mBinding);
        mViewModel.setSportVideoShare(mSportVideoShare);
        mFragments.add(SportVideoShareFragment.newInstance(R.mipmap.bg_sport_data_1));
        mFragments.add(SportVideoShareFragment.newInstance(R.mipmap.bg_sport_data_2));
        mFragments.add(SportVideoShareFragment.newInstance(R.mipmap.bg_sport_data_3));
        mFragments.add(SportVideoShareFragment.newInstance(R.mipmap.bg_sport_data_4));
        mFragments.add(SportVideoShareFragment.newInstance(R.mipmap.bg_sport_data_5));

        mShareAdapter = new ShareAdapter(getSupportFragmentManager());
        mBinding.pager.setAdapter(mShareAdapter);
        // Keeps three pages on each side of the current one alive.
        mBinding.pager.setOffscreenPageLimit(3);
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Keeps currentPosition equal to the shown page even when the user swipes instead
                // of using the buttons.
                currentPosition = position;
                // Index 4 is the last of the five pages and index 0 the first. The last page hides
                // thirdButton, the first hides secondButton, and pages in between show both.
                if(4 == position){
                    mBinding.secondButton.setVisibility(View.VISIBLE);
                    mBinding.thirdButton.setVisibility(View.GONE);
                }else if(position == 0){
                    mBinding.secondButton.setVisibility(View.GONE);
                    mBinding.thirdButton.setVisibility(View.VISIBLE);
                }else{
                    mBinding.secondButton.setVisibility(View.VISIBLE);
                    mBinding.thirdButton.setVisibility(View.VISIBLE);
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Dereferences mSportVideoShare without a check, so this needs the
        // "sport_video_share_bean" extra to be present.
        mBinding.tabOne.setText(mSportVideoShare.getCalorie());
        int count = 0;
        // Adds one row per map entry, in the map's iteration order, and stops after five rows.
        for (int key : mSportVideoShare.getData().keySet()) {
            View cv = LayoutInflater.from(this).inflate(R.layout.include_sport_data_item, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.margin_19);
            cv.setLayoutParams(layoutParams);
            TextView textKey = (TextView) cv.findViewById(R.id.txt_key);
            TextView textVal = (TextView) cv.findViewById(R.id.txt_value);
            SportVideoShareContent bean = mSportVideoShare.getData().get(key);
            if (bean != null) {
                // The fifth row (count 4) shows "···" with an empty value instead of the entry's
                // data. For example, seven entries give four named rows, then the "···" row, and
                // the loop then breaks.
                if (count >= 4) {
                    textKey.setText("···");
                    textVal.setText(null);
                } else {
                    textKey.setText(bean.getSportName());
                    textVal.setText(bean.getSportKcalUnit());
                }
            }

            mBinding.toolbarLayout.addView(cv);
            // The counter also advances when an entry's value is null, so such an entry still
            // takes a row and keeps the layout's default text.
            count++;
            if (count >= 5) {
                break;
            }
        }

        mBinding.firstButton.setOnClickListener(this);
        mBinding.secondButton.setOnClickListener(this);
        mBinding.thirdButton.setOnClickListener(this); 
        mBinding.tabFour.setOnClickListener(mShareClick);
        mBinding.tabFive.setOnClickListener(mShareClick);
        mBinding.tabSix.setOnClickListener(mShareClick);
        mBinding.tabTwo.setOnClickListener(mShareClick);
        mBinding.tabThree.setOnClickListener(mShareClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Returns the prebuilt fragments from mFragments instead of creating new ones, so the page
     * count always equals that list's size.
     */
    class ShareAdapter extends FragmentPagerAdapter {

        public ShareAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public SportVideoShareFragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * Index of the page being shown; it starts at 0, matching the pager's first page.
     */
    int currentPosition = 0;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_last:
                // Does nothing on the first page, so the index never goes below 0.
                if (currentPosition > 0) {
                    currentPosition--;
                    mBinding.pager.setCurrentItem(currentPosition, true);
                }
                break;
            case R.id.btn_next:
                // Does nothing on the last page, so the index never passes mFragments.size() - 1.
                if (currentPosition >= mFragments.size() - 1)
                    break;
                currentPosition++;
                mBinding.pager.setCurrentItem(currentPosition, true);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 分享监听
     */
    private View.OnClickListener mShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.txt_share_QQ:
                    sendTraceView("QQ");
                    mViewModel.shareToQQ(currentPosition);
                    break;
                case R.id.txt_share_weChat:
                    // If the app needed for this target is not installed, the click returns early
                    // without tracing or sharing. The exit event is still reported first so enter
                    // and exit stay paired.
                    if (!AppHelper.checkWechatInstalled(SportDataShareActivity.this)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    sendTraceView("Friend");
                    mViewModel.shareToWeChat(currentPosition);
                    break;
                case R.id.txt_share_weChat_PYQ:
                    if (!AppHelper.checkWechatInstalled(SportDataShareActivity.this)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    sendTraceView("Timeline");
                    mViewModel.shareToWeChatMoments(currentPosition);
                    break;
                case R.id.txt_share_ugc:
                    sendTraceView("News");
                    mViewModel.shareToUgc(currentPosition);
                    break;
                case R.id.txt_share_save:
                    sendTraceView("Local");
                    mViewModel.saveToAlbum(currentPosition);
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public void sendTraceView(String chooseTo) {
        // Skips tracking when no share data was loaded.
        if (mSportVideoShare == null)
            return;
        TrackReporter.getInstance().trackFillInDataShare(chooseTo);
    }

    @Override
    public void setStatusBarStyle() {
        // Makes the status bar translucent with light-mode styling.
        StatusBarCompat.translucentStatusBar(SportDataShareActivity.this, true);
        StatusBarCompat.setStatusBarLightMode(SportDataShareActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This override and the lifecycle overrides below only wrap the superclass calls with
        // instrumentation start, end and state events.
        NBSActionInstrumentation.onKeyDownAction(keyCode, SportDataShareActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SportDataShareActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SportDataShareActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SportDataShareActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SportDataShareActivity.class.getName());
        super.onStop();
    }
}
