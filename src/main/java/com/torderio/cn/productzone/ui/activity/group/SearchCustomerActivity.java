/*
 * Hosts a customer search screen with four tabs in a ViewPager. Each tab is a
 * SearchCustomerFragment built with a search_type of 0 to 3 and the same "group" bean from the
 * launching intent. The tab texts start with a count of 0 and are updated through setCount.
 * Selecting a page recolours the tab texts and slides a header indicator, one tab wide, from the
 * previous tab's x offset to the new one. The data-bound SearchCustomerViewModel receives the same
 * fragment list.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.SearchCustomerViewModel;
import com.torderio.cn.productzone.databinding.FilterBinding;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.ui.fragment.SearchCustomerFragment;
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
public class SearchCustomerActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Number of tabs; it sets the indicator width and its offset per tab, so it has to match the
     * four fragments added in initView.
     */
    private int selectCount = 4;
    /**
     * Indicator x offsets in pixels: startPoint is where the last animation ended and endPoint is
     * where the next one ends.
     */
    private int startPoint = 0;

    private int endPoint = 0;
    private int currentTab = 0;
    private List<SearchCustomerFragment> mFragmentList;
    private SearchListViewPagerAdapter mSearchListViewPagerAdapter;
    private FilterBinding mBinding;
    private SearchCustomerViewModel mViewModel;
    private GroupActivityBean mGroupActivityBean;

    /**
     * Reads mFragmentList on each call, so the list must be filled before this adapter is set on
     * the ViewPager.
     */
    public class SearchListViewPagerAdapter extends FragmentPagerAdapter {

        public SearchListViewPagerAdapter(FragmentManager fm) {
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
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SearchCustomerActivity.class.getName());
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // With no extras the screen closes before any layout or view model is created; the return
        // stops the rest of onCreate.
        if (bundle == null) {
            finish();
            return;
        }
        // Yields null when the "group" extra is absent, and that value is handed on to the view
        // model and all four fragments.
        mGroupActivityBean = (GroupActivityBean) bundle.getSerializable("group");

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_customer);
        mViewModel = new SearchCustomerViewModel(this, mBinding,mGroupActivityBean);
        mBinding.setData(mViewModel);

        initView();

        //Tracking page view
        collectPage("Group: Search User Page",null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        mBinding.priceText.setOnClickListener(this);
        mBinding.timeText.setOnClickListener(this);
        mBinding.subtitleText.setOnClickListener(this);
        mBinding.discountText.setOnClickListener(this);

        // Each tab label starts with a count of 0 until setCount replaces it.
        mBinding.priceText.setText(getString(R.string.search_customer_title_remark,0));
        mBinding.timeText.setText(getString(R.string.search_customer_title_wx,0));
        mBinding.subtitleText.setText(getString(R.string.search_customer_title_addr,0));
        mBinding.discountText.setText(getString(R.string.search_customer_title_tag,0));


        // The cast assumes headerLayout sits in a LinearLayout, or it throws ClassCastException;
        // the indicator is a quarter of the screen wide, 270 px on a 1080 px screen.
        ViewGroup.LayoutParams lp = mBinding.headerLayout.getLayoutParams();
        LinearLayout.LayoutParams linearLayoutParams= (LinearLayout.LayoutParams)lp;
        linearLayoutParams.width = ScreenUtils.getScreenWidth(this) / selectCount;
        mBinding.headerLayout.setLayoutParams(linearLayoutParams);

        mFragmentList = new ArrayList<>();

        // The search_type value equals the page index and the index used by setCount and
        // changeTab, which keeps tab, page and label lined up.
        Bundle remarkArgs = new Bundle();
        remarkArgs.putInt("search_type",0);
        remarkArgs.putSerializable("group",mGroupActivityBean);
        SearchCustomerFragment remarkSearch = SearchCustomerFragment.newInstance(remarkArgs);

        Bundle wxArgs = new Bundle();
        wxArgs.putInt("search_type",1);
        wxArgs.putSerializable("group",mGroupActivityBean);
        SearchCustomerFragment wxSearch = SearchCustomerFragment.newInstance(wxArgs);

        Bundle addrArgs = new Bundle();
        addrArgs.putInt("search_type",2);
        addrArgs.putSerializable("group",mGroupActivityBean);
        SearchCustomerFragment addrSearch = SearchCustomerFragment.newInstance(addrArgs);

        Bundle tagArgs = new Bundle();
        tagArgs.putInt("search_type",3);
        tagArgs.putSerializable("group",mGroupActivityBean);
        SearchCustomerFragment tagSearch = SearchCustomerFragment.newInstance(tagArgs);

        mFragmentList.add(remarkSearch);
        mFragmentList.add(wxSearch);
        mFragmentList.add(addrSearch);
        mFragmentList.add(tagSearch);

        // The view model receives the same list the pager adapter reads.
        mViewModel.setFragments(mFragmentList);

        mSearchListViewPagerAdapter = new SearchListViewPagerAdapter(getSupportFragmentManager());
        mBinding.viewPager.setAdapter(mSearchListViewPagerAdapter);
        mBinding.viewPager.setCurrentItem(0);
        mBinding.viewPager.addOnPageChangeListener(this);
        // A limit of 4 covers the three pages besides the current one, so every fragment stays
        // alive while the user switches tabs.
        mBinding.viewPager.setOffscreenPageLimit(4);

        // The keyboard is shown 300 ms after setup, posted through the search input view.
        mBinding.searchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyBoard(mBinding.searchInput);
            }
        },300);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SearchCustomerActivity.class.getName());
        super.onResume();


        //Tracking page view
        collectPage("Search Page",null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Maps each tab id to page index 0 to 3; any other id leaves the page unchanged.
        switch (v.getId()) {
            case R.id.btn_tab_remark:
                mBinding.viewPager.setCurrentItem(0);
                break;
            case R.id.btn_tab_wx:
                mBinding.viewPager.setCurrentItem(1);
                break;
            case R.id.btn_tab_addr:
                mBinding.viewPager.setCurrentItem(2);
                break;
            case R.id.btn_tab_tag:
                mBinding.viewPager.setCurrentItem(3);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // changeTab also calls setCurrentItem with this same position.
        changeTab(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * First greys all four labels, then highlights only the one for index; an index outside 0 to 3
     * leaves all of them grey.
     */
    public void changeTab(int index) {
        mBinding.priceText.setTextColor(getResources().getColor(R.color.color_aaaaaa));
        mBinding.timeText.setTextColor(getResources().getColor(R.color.color_aaaaaa));
        mBinding.subtitleText.setTextColor(getResources().getColor(R.color.color_aaaaaa));
        mBinding.discountText.setTextColor(getResources().getColor(R.color.color_aaaaaa));

        // The previous end offset becomes the new start, so each animation begins where the last
        // one stopped.
        startPoint = endPoint;
        switch (index) {
            case 0:
                mBinding.priceText.setTextColor(getResources().getColor(R.color.color_f74696));
                break;
            case 1:
                mBinding.timeText.setTextColor(getResources().getColor(R.color.color_f74696));
                break;
            case 2:
                mBinding.subtitleText.setTextColor(getResources().getColor(R.color.color_f74696));
                break;
            case 3:
                mBinding.discountText.setTextColor(getResources().getColor(R.color.color_f74696));
                break;
        }
        currentTab = index;
        // Multiplied before dividing to keep integer precision: on a 1080 px screen, going from
        // tab 1 to tab 3 gives startPoint 270 and endPoint 1080 * 3 / 4 = 810.
        endPoint = ScreenUtils.getScreenWidth(this) * currentTab / selectCount;
        mBinding.viewPager.setCurrentItem(currentTab);
        TranslateAnimation animation = new TranslateAnimation(startPoint, endPoint, 0, 0);
        animation.setDuration(300);
        // The header's layout position never changes, so both offsets are measured from its
        // resting place; fillAfter keeps the view drawn at endPoint once the animation ends.
        animation.setFillAfter(true);
        mBinding.headerLayout.startAnimation(animation);
    }

    /**
     * Writes total into the label for tab index using that tab's format string; an index outside 0
     * to 3 is ignored.
     */
    public void setCount(int index, int total) {
        switch (index) {
            case 0:
                mBinding.priceText.setText(getString(R.string.search_customer_title_remark,total));
                break;
            case 1:
                mBinding.timeText.setText(getString(R.string.search_customer_title_wx,total));
                break;
            case 2:
                mBinding.subtitleText.setText(getString(R.string.search_customer_title_addr,total));
                break;
            case 3:
                mBinding.discountText.setText(getString(R.string.search_customer_title_tag,total));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SearchCustomerActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SearchCustomerActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SearchCustomerActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SearchCustomerActivity.class.getName());
        super.onStop();
    }
}
