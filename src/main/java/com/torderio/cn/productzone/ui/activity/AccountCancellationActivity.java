/*
 * A screen with two tabs over a ViewPager that holds a CustomerCancellationFragment and an
 * AccountCancellationFragment, plus a headerLayout indicator that slides under the chosen tab.
 * onCreate inflates the binding and calls initView. initView builds the pager and, after layout,
 * picks the starting tab from the intent's index extra and sizes bottomSpace to place the
 * indicator. Tab taps and page swipes both go through onBtnClick, which recolors the two labels,
 * switches the page and animates headerLayout from the previous endPoint to the new one. Click and
 * lifecycle methods also report to NBS instrumentation.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityAccountCancellationBinding;
import com.torderio.cn.productzone.ui.fragment.AccountCancellationFragment;
import com.torderio.cn.productzone.ui.fragment.CustomerCancellationFragment;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AccountCancellationActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    public NBSTraceUnit _nbs_trace;
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * The divider's width, measured in the posted runnable. It stays zero until that runnable
     * runs, so offsets computed before layout leave it out.
     */
    private int containerWidth;
    /**
     * A horizontal pixel offset for the indicator. Each onBtnClick copies it into startPoint
     * before computing a new value, so one animation starts where the last one ended.
     */
    private int endPoint = 0;
    private int startPoint = 0;
    /**
     * Divides the screen width when sizing topSpace; for example, a 1080 px wide screen gives 1080
     * / 5 = 216 px.
     */
    private int selectCount = 5;
    private Fragment customerFragment;
    private Fragment adviserFragment;
    private ActivityAccountCancellationBinding mBinding;

    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.tab_account_cancellation));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    private void initView() {

        // Runs after layout, when getWidth and getLeft return measured sizes; read directly during
        // onCreate, they would still be zero.
        mBinding.divider.post(new Runnable() {

            @Override
            public void run() {
                containerWidth = mBinding.divider.getWidth();
                int index = getIntent().getIntExtra("index", 0);
                View layoutIndex = null;
                // An index of 0 selects subtitleText, and any other value selects titleText.
                if (index == 0) {
                    layoutIndex = mBinding.subtitleText;
                } else {
                    layoutIndex = mBinding.titleText;
                }
                // Matches on view ids, so it relies on subtitleText having the id btn_customer and
                // titleText having btn_adviser, the same pairing onClick uses.
                switch (layoutIndex.getId()) {
                case R.id.btn_customer:
                    mBinding.subtitleText.setTextColor(getResources().getColor(
                            R.color.color_333333));
                    mBinding.titleText.setTextColor(getResources().getColor(
                            R.color.color_999999));
                    mBinding.pager.setCurrentItem(0);
                    break;
                case R.id.btn_adviser:
                    mBinding.subtitleText.setTextColor(getResources().getColor(
                            R.color.color_999999));
                    mBinding.titleText.setTextColor(getResources().getColor(
                            R.color.color_333333));
                    // The page listener is removed around setCurrentItem(1) so that onPageSelected
                    // does not call onBtnClick and start an animation during setup. Page 0 is
                    // already current, so its case needs no such guard.
                    mBinding.pager.removeOnPageChangeListener(AccountCancellationActivity.this);
                    mBinding.pager.setCurrentItem(1);
                    mBinding.pager.addOnPageChangeListener(AccountCancellationActivity.this);
                    break;

                }
                // Centers the indicator under the label. For example, a label 200 px wide at left
                // 300 with a 40 px divider gives (200 - 40) / 2 + 300 = 380, which becomes
                // bottomSpace's width.
                endPoint = (layoutIndex.getWidth() - containerWidth) / 2 + layoutIndex.getLeft();
                RelativeLayout.LayoutParams bottomSpaceParams = (RelativeLayout.LayoutParams) mBinding.bottomSpace.getLayoutParams();
                bottomSpaceParams.width = endPoint;
                mBinding.bottomSpace.setLayoutParams(bottomSpaceParams);
            }
        });
        mBinding.subtitleText.setOnClickListener(this);
        mBinding.titleText.setOnClickListener(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.topSpace
                .getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this) / selectCount;
        mBinding.topSpace.setLayoutParams(layoutParams);

        // The adapter reads mFragmentList on every getCount and getItem call, so the order of
        // adding fixes page 0 as the customer fragment and page 1 as the other one.
        mFragmentList = new ArrayList<Fragment>();

        customerFragment = CustomerCancellationFragment.newInstance();
        adviserFragment = AccountCancellationFragment.newInstance();

        mFragmentList.add(customerFragment);
        mFragmentList.add(adviserFragment);

        MyViewPagerAdapter myViewpagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mBinding.pager.setAdapter(myViewpagerAdapter);
        mBinding.pager.setCurrentItem(0);
        // Added after setCurrentItem(0), so the initial selection does not trigger onBtnClick.
        mBinding.pager.addOnPageChangeListener(this);
    }


    public void onBtnClick(View view) {
        startPoint = endPoint;
        switch (view.getId()) {
            case R.id.btn_customer:
                mBinding.subtitleText.setTextColor(getResources().getColor(
                        R.color.color_333333));
                mBinding.titleText.setTextColor(getResources().getColor(
                        R.color.color_999999));
                mBinding.pager.setCurrentItem(0);
                endPoint = 0;
                break;
            case R.id.btn_adviser:
                mBinding.subtitleText.setTextColor(getResources().getColor(
                        R.color.color_999999));
                mBinding.titleText.setTextColor(getResources().getColor(
                        R.color.color_333333));
                mBinding.pager.setCurrentItem(1);
                endPoint = ScreenUtils.getScreenWidth(this) / selectCount + containerWidth;
                break;
        }
        // The label's centered offset minus bottomSpace's width, which is the offset applied at
        // startup. The label chosen at startup therefore maps to 0: with the numbers above, 380 -
        // 380 = 0.
        endPoint = (view.getWidth() - containerWidth) / 2 + view.getLeft()
                - mBinding.bottomSpace.getWidth();
        // Moves the indicator horizontally from startPoint to endPoint over 300 ms. setFillAfter
        // keeps the final drawn position, since the view's layout position itself does not move.
        TranslateAnimation translateAnimation = new TranslateAnimation(startPoint, endPoint, 0, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        mBinding.headerLayout.startAnimation(translateAnimation);
    }

    /**
     * getItem returns the fragments built in initView instead of creating new ones, and
     * FragmentPagerAdapter keeps the fragments it has added in the FragmentManager.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Tab taps pass the matching label to onBtnClick, so taps and swipes share one path.
        // btn_left_1 closes the screen.
        switch (v.getId()) {
            case R.id.btn_customer:
                onBtnClick(mBinding.subtitleText);
                break;
            case R.id.btn_adviser:
                onBtnClick(mBinding.titleText);
                break;
            case R.id.btn_left_1:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AccountCancellationActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AccountCancellationActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The binding must be set before initView, which reads every view through mBinding.
        mBinding = DataBindingUtil.setContentView(this, com.torderio.cn.productzone.R.layout.activity_account_cancellation);
        initView();
        initTopBar();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each lifecycle override reports to NBS around the super call and otherwise keeps the default
     * behavior.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AccountCancellationActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AccountCancellationActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AccountCancellationActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AccountCancellationActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        NBSActionInstrumentation.onPageSelectedEnter(index, this);
        // Swipes go through the same onBtnClick path as taps, so the label colors and the
        // indicator follow the page. Other index values are ignored.
        switch (index) {
            case 0:
                onBtnClick(mBinding.subtitleText);
                break;
            case 1:
                onBtnClick(mBinding.titleText);
                break;
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }
}
