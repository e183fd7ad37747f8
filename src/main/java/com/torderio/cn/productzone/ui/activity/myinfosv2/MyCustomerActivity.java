/*
 * Shows a customer screen with two pager tabs. Page 0 holds a MyAttentionFragment with followtype
 * false, and page 1 holds one with followtype true. The two tab labels show the sizes of the
 * nonFollowers and followers lists on the static presenter in MyFragmentNewV2. Both a tab click
 * and a page swipe (through onPageSelected) go through onBtnClick, which recolors the labels, sets
 * the pager page and slides the header view under the chosen label with a TranslateAnimation. The
 * label counts are set in initView, updated through the presenter's change listener and refreshed
 * in onResume, and finish detaches the listeners again.
 */
package com.torderio.cn.productzone.ui.activity.myinfosv2;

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
import com.torderio.cn.productzone.databinding.ViewPagerTabsBinding;
import com.torderio.cn.productzone.mine.CustomerListPresenter;
import com.torderio.cn.productzone.ui.fragment.my2.MyAttentionFragment;
import com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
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
public class MyCustomerActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    public NBSTraceUnit _nbs_trace;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment notFollowed;
    private Fragment followed;
    private ViewPagerTabsBinding mBinding;
    /**
     * endPoint is the header's current x offset in pixels, and startPoint is the offset the next
     * animation starts from. onBtnClick copies endPoint into startPoint before computing a new
     * one.
     */
    private int endPoint = 0;
    private int startPoint = 0;
    /**
     * Divides the screen width to size the spacer; with 5 on a 1080 px wide screen, the spacer is
     * 216 px.
     */
    private int selectCount = 5;
    /**
     * Measured width of the divider view, used to center the header under a label. It stays 0
     * until the runnable posted in initView runs.
     */
    private int dividerWidth;

    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.my_customers_title));
        getmActionBar().findViewById(R.id.view_line).setVisibility(View.GONE);
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_black_arrow),
                "", this);
    }

    private void initView() {
        // Select the initial tab once the divider has been measured
        mBinding.divider.post(new Runnable() {
            @Override
            public void run() {
                dividerWidth = mBinding.divider.getWidth();
                View v;
                // The "index" intent extra picks the starting tab: 0 or a missing extra gives the
                // left label, and any other value gives the right one.
                if (getIntent().getIntExtra("index", 0) == 0) {
                    v = mBinding.leftText;
                } else {
                    v = mBinding.rightText;
                }
                switch (v.getId()) {
                    case R.id.btn_follow:
                        mBinding.rightText.setTextColor(getResources().getColor(
                                R.color.group_list_item_font_color));
                        mBinding.leftText.setTextColor(getResources().getColor(
                                R.color.color_a498f5));
                        mBinding.viewPager.setCurrentItem(0);
                        break;
                    case R.id.btn_following:
                        mBinding.rightText.setTextColor(getResources().getColor(
                                R.color.color_a498f5));
                        mBinding.leftText.setTextColor(getResources().getColor(
                                R.color.group_list_item_font_color));
                        mBinding.viewPager.setCurrentItem(1);
                        break;
                    default:
                        break;
                }
                // Centers the divider under the label: with left 400, width 200 and divider 60,
                // endPoint is 400 + (200 - 60) / 2 = 470.
                endPoint = v.getLeft() + ((v.getWidth() - dividerWidth) / 2);
                TranslateAnimation animation = new TranslateAnimation(startPoint, endPoint,
                        0, 0);
                // A 10 ms run places the header almost at once. setFillAfter keeps it drawn at
                // endPoint afterwards, because a TranslateAnimation does not change the view's
                // layout position.
                animation.setDuration(10);
                animation.setFillAfter(true);
                mBinding.header.startAnimation(animation);
            }
        });
        // Read without a null check, unlike in finish and onResume, so the presenter must already
        // be set when this activity is created.
        final CustomerListPresenter followUsersViewModel = MyFragmentNewV2.followUsersViewModel;
        mBinding.leftText.setOnClickListener(this);
        mBinding.rightText.setOnClickListener(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.spacer
                .getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(this) / selectCount;
        mBinding.spacer.setLayoutParams(layoutParams);
        mFragmentList = new ArrayList<>();
        // The two fragments differ only by their followtype argument; the order in which they are
        // added to mFragmentList decides which page shows which.
        notFollowed = MyAttentionFragment.newInstance();
        Bundle arguments = new Bundle();
        arguments.putBoolean("followtype", false);
        notFollowed.setArguments(arguments);

        followed = MyAttentionFragment.newInstance();
        arguments = new Bundle();
        arguments.putBoolean("followtype", true);
        followed.setArguments(arguments);

        mBinding.leftText.setText(getResources().getString(R.string.my_rc_customer_follow_lable)
                + "(" + followUsersViewModel.nonFollowers.size() + ")");
        mBinding.rightText.setText(getResources()
                .getString(R.string.my_rc_customer_following_lable) + "("
                + followUsersViewModel.followers.size() + ")");

        // Keeps both label counts current while the activity is alive; finish removes this
        // listener.
        followUsersViewModel.setChangeListener(new CustomerListPresenter.CustomerChangeListener() {
            @Override
            public void onChange() {
                mBinding.leftText.setText(getResources().getString(
                        R.string.my_rc_customer_follow_lable)
                        + "(" + followUsersViewModel.nonFollowers.size() + ")");
                mBinding.rightText.setText(getResources().getString(
                        R.string.my_rc_customer_following_lable)
                        + "(" + followUsersViewModel.followers.size() + ")");
            }
        });

        // notFollowed becomes page 0 and followed page 1, matching leftText and rightText in
        // onBtnClick and onPageSelected.
        mFragmentList.add(notFollowed);
        mFragmentList.add(followed);
        mBinding.viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        // The page change listener is added only after this call, so the initial selection does
        // not reach onBtnClick; the posted runnable places the header instead.
        mBinding.viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
        mBinding.viewPager.addOnPageChangeListener(this);

    }

    @Override
    public void finish() {
        super.finish();
        CustomerListPresenter followUsersViewModel = MyFragmentNewV2.followUsersViewModel;
        if (followUsersViewModel != null) {
            // The presenter is static and outlives this activity, so its load and change listeners
            // are cleared here. The null check covers a presenter that is already gone.
            followUsersViewModel.setLoadListener(null);
            followUsersViewModel.setChangeListener(null);
        }
    }

    /**
     * Shared by label clicks and page swipes, and v is expected to be leftText or rightText. The
     * new slide starts from the previous endPoint, so the header moves on from where it last
     * stopped.
     */
    public void onBtnClick(View v) {
        startPoint = endPoint;
        switch (v.getId()) {
            case R.id.btn_follow:
                mBinding.rightText
                        .setTextColor(getResources().getColor(
                                R.color.group_list_item_font_color));
                mBinding.leftText.setTextColor(getResources().getColor(
                        R.color.color_a498f5));
                mBinding.viewPager.setCurrentItem(0);
                endPoint = 0;
                break;
            case R.id.btn_following:
                mBinding.rightText.setTextColor(getResources().getColor(
                        R.color.color_a498f5));
                mBinding.leftText.setTextColor(getResources().getColor(
                        R.color.group_list_item_font_color));
                mBinding.viewPager.setCurrentItem(1);
                endPoint = ScreenUtils.getScreenWidth(this) / selectCount + dividerWidth;
                break;
            default:
                break;
        }

        // This assignment sets the header's target, centering it under v with the same formula as
        // the runnable in initView.
        endPoint = v.getLeft() + ((v.getWidth() - dividerWidth) / 2);

        TranslateAnimation animation = new TranslateAnimation(startPoint, endPoint,
                0, 0);
        // A 300 ms slide, compared with the 10 ms placement at startup; fill-after holds the
        // header at endPoint.
        animation.setDuration(300);
        animation.setFillAfter(true);
        mBinding.header.startAnimation(animation);
    }

    /**
     * Routes clicks from the two labels and from btn_left_1, the back button registered with this
     * listener in initTopBar. The NBS enter and exit calls bracket the handling.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_follow:
                onBtnClick(mBinding.leftText);
                break;
            case R.id.btn_following:
                onBtnClick(mBinding.rightText);
                break;
            case R.id.btn_left_1:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyCustomerActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The binding must exist before initView reads its views. initTopBar then finds the action
        // bar in the inflated layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_rc_list);
        initView();
        initTopBar();
        setStatusBarStyle();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Serves fragments straight from mFragmentList, so the page count and order come from
     * initView.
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
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * A swipe reuses the click path, so label colors and the header follow the page. Positions
     * other than 0 and 1 are ignored.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        switch (position) {
            case 0:
                onBtnClick(mBinding.leftText);
                break;
            case 1:
                onBtnClick(mBinding.rightText);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyCustomerActivity.class.getName());
        super.onResume();
        // Refreshes the label counts each time the screen resumes, and skips the refresh when the
        // static presenter is null.
        CustomerListPresenter followUsersViewModel = MyFragmentNewV2.followUsersViewModel;
        if (followUsersViewModel != null) {
            mBinding.leftText.setText(getResources().getString(
                    R.string.my_rc_customer_follow_lable)
                    + "(" + followUsersViewModel.nonFollowers.size() + ")");
            mBinding.rightText.setText(getResources().getString(
                    R.string.my_rc_customer_following_lable)
                    + "(" + followUsersViewModel.followers.size() + ")");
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
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyCustomerActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyCustomerActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The NBS state monitor is told about start and stop before the superclass call.
        NBSApplicationStateMonitor.getInstance().activityStarted(MyCustomerActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyCustomerActivity.class.getName());
        super.onStop();
    }
}
