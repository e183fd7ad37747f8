/*
 * Hosts a four-tab search screen where article, FAQ, UGC and topic result fragments sit in a
 * ViewPager, with tab labels and a sliding underline above it. onCreate binds the layout to a
 * SearchViewModel and applies an optional hint from the intent. initView then builds the
 * fragments, shares one list between the view model and the pager adapter, and wires the clicks.
 * Tab clicks only move the pager, and the pager's onPageSelected then calls changeTab, which
 * recolours the labels and animates the underline. currentTab, kept by changeTab, decides which
 * fragment receives an article returned through onActivityResult.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ProductFilterBinding;
import com.torderio.cn.productzone.dashboard.adapter.SearchViewModel;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.fragment.SearchFragment;
import com.torderio.cn.productzone.ui.fragment.faqv3.SearchFAQFragmentV3;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SearchActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public NBSTraceUnit _nbs_trace;

    /**
     * Number of tabs. It divides the screen width both for the underline width and for each tab's
     * x offset in changeTab.
     */
    private int selectCount = 4;
    /**
     * Underline x offsets in pixels: startPoint is where the last animation ended and endPoint is
     * where the next one ends. Both start at 0, the first tab's position.
     */
    private int startPoint = 0;
    private int endPoint = 0;
    /**
     * Index of the selected page, set only by changeTab. It starts at 0, matching the pager's
     * first item.
     */
    private int currentTab = 0;

    private SearchViewModel mViewModel;
    private ProductFilterBinding mBinding;
    private SearchListViewPagerAdapter mSearchListViewPagerAdapter;

    /**
     * Page order is 0 article, 1 FAQ, 2 UGC, 3 topic. The adapter, the view model and the tab
     * indexes in onClick and changeTab all rely on these positions.
     */
    private List<Fragment> mFragmentList;
    private String hintSearchRandom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SearchActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil
                .setContentView(this, R.layout.activity_search);
        mViewModel = new SearchViewModel(this, mBinding);
        mBinding.setViewModel(mViewModel);
        getIntentAndView();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void getIntentAndView() {
        hintSearchRandom = getIntent().getStringExtra("hintSearchRandom");

        // Only a non-empty extra replaces the hint; otherwise the layout's own hint stays.
        if (!StringUtils2.isEmpty((CharSequence) hintSearchRandom)) {

           mBinding.searchInput.setHint(hintSearchRandom);
        }

    }

    //初始化页面
    private void initView() {
        //文档
        mBinding.titleView.setOnClickListener(this);
        //faq
        mBinding.subtitleView.setOnClickListener(this);
        //ugc
        mBinding.countView.setOnClickListener(this);
        //topic
        mBinding.priceView.setOnClickListener(this);

        // The underline container is made one tab wide, e.g. 1080 px / 4 = 270 px. The cast
        // assumes its parent is a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBinding.rootRelative.getLayoutParams();
        // changes the width to the specified *pixels*
        lp.width = ScreenUtils.getScreenWidth(this) / selectCount;
        //变量pager下划线的长度
        mBinding.rootRelative.setLayoutParams(lp);
        //标题
        mBinding.titleView.setText(getString(R.string.search_title_bgc_article, "0"));

        mBinding.countView.setText(getString(R.string.search_title_ugc_article, "0"));

        mBinding.subtitleView.setText(getString(R.string.search_title_faq, "0"));

        mBinding.priceView.setText(getString(R.string.search_title_topic_article, "0"));


        //保存数据
        mFragmentList = new ArrayList<>();

        Bundle articleArgs = new Bundle();

        // search_type tells a SearchFragment which results to show: 0 here, 1 for UGC and 3 for
        // topic. The FAQ page uses its own fragment with no arguments.
        articleArgs.putInt("search_type", 0);
        //文档
        SearchFragment fragmentArticle = SearchFragment.newInstance(articleArgs);
        //faq
        SearchFAQFragmentV3 fragmentFAQ = SearchFAQFragmentV3.newInstance();

        Bundle ugcArgs = new Bundle();

        ugcArgs.putInt("search_type", 1);
        //Ugc
        SearchFragment fragmentUgc = SearchFragment.newInstance(ugcArgs);
        Bundle topicArgs = new Bundle();

        topicArgs.putInt("search_type", 3);
        //Topic
        SearchFragment fragmentTopic = SearchFragment.newInstance(topicArgs);
        mFragmentList.add(fragmentArticle);
        mFragmentList.add(fragmentFAQ);
        mFragmentList.add(fragmentUgc);
        mFragmentList.add(fragmentTopic);

        // The view model receives the same list object that the adapter reads.
        mViewModel.setFragments(mFragmentList);
        //初始化Adapter
        mSearchListViewPagerAdapter = new SearchListViewPagerAdapter(getSupportFragmentManager());
        mBinding.pager.setAdapter(mSearchListViewPagerAdapter);
        mBinding.pager.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so changeTab does not run during setup
        // and endPoint stays 0 for the first tab.
        mBinding.pager.addOnPageChangeListener(this);
        // With four pages, a limit of 3 keeps every other page alive whichever one is shown.
        mBinding.pager.setOffscreenPageLimit(3);
        //弹出软键盘
        mBinding.searchInput.postDelayed(new Runnable() {
            public void run() {
                showKeyBoard(mBinding.searchInput);
            }
        }, 300);

        //搜索历史
        mBinding.iconLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mViewModel.clearHistory();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        //隐藏热搜词
        mBinding.iconRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mViewModel.toggleHotTerms();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    //选项卡选择的变更方法
    public void changeTab(int tabIndex) {

        // Resets all four labels to the normal colour, then highlights only the one for tabIndex.
        // An index outside 0 to 3 leaves every label normal but still moves the pager and
        // underline.
        mBinding.titleView.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        mBinding.countView.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        mBinding.subtitleView.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        mBinding.priceView.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
        // The new animation starts where the previous one ended, because only the animation offset
        // moves the underline, never its layout position.
        startPoint = endPoint;
        switch (tabIndex) {
            case 0:
                mBinding.titleView.setTextColor(getResources().getColor(R.color.btn_search_switch_color_selected));
                break;
            case 1:
                mBinding.subtitleView.setTextColor(getResources().getColor(R.color.btn_search_switch_color_selected));
                break;
            case 2:
                mBinding.countView.setTextColor(getResources().getColor(R.color.btn_search_switch_color_selected));
                break;
            case 3:
                mBinding.priceView.setTextColor(getResources().getColor(R.color.btn_search_switch_color_selected));
                break;
            default:
                break;
        }

        currentTab = tabIndex;
        // The target offset is one tab width per index, e.g. on a 1080 px screen tab 2 gives 1080
        // * 2 / 4 = 540 px.
        endPoint = (ScreenUtils.getScreenWidth(this) * tabIndex) / selectCount;
        // When reached from onPageSelected the pager is already on this page; the call matters
        // when changeTab is invoked directly.
        mBinding.pager.setCurrentItem(currentTab);
        TranslateAnimation ta = new TranslateAnimation(startPoint, endPoint, 0, 0);
        ta.setDuration(300);
        // Fill-after keeps the underline drawn at endPoint once the 300 ms animation ends, instead
        // of snapping back to its laid-out position.
        ta.setFillAfter(true);
        mBinding.rootRelative.startAnimation(ta);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any one of these codes is enough. The returned article then updates the comment count in
        // the current page.
        if (requestCode == 7654
                || resultCode == 7655
                || requestCode == 231) {

            if (data != null) {
                Article currentArticle = (Article) data.getSerializableExtra("article");
                if (currentArticle != null) {
                    // Only SearchFragment pages take the update, so a result that arrives while
                    // the FAQ tab is selected is dropped.
                    if (mFragmentList.get(currentTab) instanceof SearchFragment) {
                        ((SearchFragment) mFragmentList.get(currentTab)).updateSearchCommentNumber(currentArticle);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SearchActivity.class.getName());
        super.onResume();
        // Reports the page name through BaseActivity on every resume, including returns from other
        // screens.
        collectPage("Search Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SearchActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SearchActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SearchActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SearchActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Tab views only change the pager page; label colours and the underline follow through
        // onPageSelected and changeTab.
        switch (v.getId()) {
            case R.id.btn_tab_bgc:
                mBinding.pager.setCurrentItem(0);
                break;
            case R.id.btn_tab_faq:
                mBinding.pager.setCurrentItem(1);
                break;
            case R.id.btn_tab_ugc:
                mBinding.pager.setCurrentItem(2);
                break;
            case R.id.btn_tab_topic:
                mBinding.pager.setCurrentItem(3);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Serves pages straight from mFragmentList, so its count and order are those of the list built
     * in initView.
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
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every selection, whether by swipe or by tab click, goes through changeTab.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        changeTab(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

}
