/*
 * Shows a category's article lists as tabs over a ViewPager, with one ArticleCategoryFragment per
 * catalog. onCreate reads cateLogId and isFetchOtherCategory from the intent and asks
 * ArticleListPresenter2 to load categories. initFragment then reads the presenter's catalogIds and
 * catalogNames, which are parallel lists, builds the fragments and calls initView. initView opens
 * on the tab whose id equals catalogId, reports it to TrackReporter, and gives every tab a custom
 * view; changeTabStatus recolours that view on selection. When the network drops, a retry view
 * replaces the tabs, and clicking it reloads the categories.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.AcArticleCategoryDetailBinding;
import com.torderio.cn.productzone.ui.adapter.ViewPagerAdapter;
import com.torderio.cn.productzone.ui.fragment.ArticleCategoryFragment;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.article.ArticleListPresenter2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ArticleCategoryActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private AcArticleCategoryDetailBinding mBinding;
    private ViewPagerAdapter adapter;
    private List<Fragment> fragmentList;
    private ArticleListPresenter2 mViewModel;
    /**
     * Identifies the tab to open on. It is never null-checked before initView calls equals on it,
     * so it must be non-null by then.
     */
    public String catalogId;//一级栏目id
    /**
     * Starts as the intent extra and is cleared by initFragment. While it is true, a reconnect
     * leaves the retry view on screen.
     */
    public boolean isFetchOtherCategory;
    /**
     * onNetWorkChange keeps this current. While it is false, onClick ignores clicks on the retry
     * view.
     */
    private boolean isConnect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ArticleCategoryActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.ac_article_category_detail);
        catalogId = this.getIntent().getStringExtra("cateLogId");
        isFetchOtherCategory = this.getIntent().getBooleanExtra("isFetchOtherCategory", false);
        mViewModel = new ArticleListPresenter2(this);
        // The first load passes the intent's isFetchOtherCategory, whereas a retry from onClick
        // always passes true.
        mViewModel.loadCategories(true, catalogId, isFetchOtherCategory);
        mBinding.backgroundImage.setOnClickListener(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ArticleCategoryActivity.class.getName());
        super.onResume();
        collectPage("Home:Found Bgc", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initView() {
        // Relies on fragmentList having been built by initFragment, which is the only shown caller
        // of this method.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, mViewModel.catalogNames);
        mBinding.viewPager.setAdapter(adapter);
        // Setting the offscreen limit to the tab count keeps every page's fragment alive, so
        // switching tabs does not recreate them.
        mBinding.viewPager.setOffscreenPageLimit(mViewModel.catalogNames.size());
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);

        // Stays 0 if no id matches. The loop keeps the last match: for ids [a, b, c] and catalogId
        // "b" the result is 1.
        int positionBack = 0;

        for (int i = 0; i < mViewModel.catalogIds.size(); i++) {
            if (catalogId.equals(mViewModel.catalogIds.get(i))) {
                positionBack = i;
            }
        }

        mBinding.viewPager.setCurrentItem(positionBack);

        // Reports only the starting tab. Later reports come from the click listener in getTabView.
        TrackReporter.getInstance().viewCatalog(mViewModel.catalogIds.get(positionBack), mViewModel.catalogNames.get(positionBack));

        int finalPositionBack = positionBack;
        for (int i = 0; i < mViewModel.catalogNames.size(); i++) {
            // Each tab gets its own custom view. Only the tab at finalPositionBack starts
            // highlighted, because the selection listener is not registered yet.
            mBinding.tabLayout.getTabAt(i).setCustomView(getTabView(i, finalPositionBack));
        }


        // Registered after setCurrentItem, so the first selection is styled by getTabView rather
        // than by changeTabStatus. Swiping to a tab only restyles it; tracking happens in the tab
        // view's click listener.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabStatus(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabStatus(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * 顶部标签改变状态
     */
    private void changeTabStatus(TabLayout.Tab tab, boolean isSelect) {
        // Any exception, such as a tab whose custom view is null, is printed and leaves that tab's
        // styling unchanged.
        try {
        View customView = tab.getCustomView();
        TextView titleView = (TextView) customView.findViewById(R.id.txt_title);
        View indicatorLineView = customView.findViewById(R.id.layout_indicator_line);
        if (isSelect) {
            titleView.setTextColor(getResources().getColor(R.color.purple_a498f5));
            indicatorLineView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorLineView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // The underline matches the title's measured pixel width, truncated by the cast: 84.7
            // px becomes 84. The height is fixed at 6 px.
            layoutParams.width = (int) titleView.getPaint().measureText(titleView.getText().toString());
            layoutParams.height = 6;

            indicatorLineView.setLayoutParams(layoutParams);

        } else {
            titleView.setTextColor(getResources().getColor(R.color.color_666666));
            indicatorLineView.setVisibility(View.INVISIBLE);

        }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public View getTabView(final int position, final int positionBack) {
        // Inflated without a parent. The casts below therefore assume that txt_title sits in a
        // LinearLayout and layout_indicator_line in a RelativeLayout inside item_tab.
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.txt_title);
        final View indicatorLineView = view.findViewById(R.id.layout_indicator_line);
        // If there are no names, the text stays as item_tab defines it, and the underline is sized
        // to that text.
        if (mViewModel.catalogNames != null && mViewModel.catalogNames.size() != 0) {
            textView.setText(mViewModel.catalogNames.get(position));
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.topMargin = 30;
        textView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) indicatorLineView.getLayoutParams();
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.width = (int) textView.getPaint().measureText(textView.getText().toString());
        layoutParams1.height = 6;
        indicatorLineView.setLayoutParams(layoutParams1);
        // Highlights only the starting tab, using the same colours and underline visibility as
        // changeTabStatus.
        if (position == positionBack) {
            indicatorLineView.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.purple_a498f5));
        } else {
            indicatorLineView.setVisibility(View.INVISIBLE);
            textView.setTextColor(getResources().getColor(R.color.color_666666));
        }
        // A tap on the custom view selects the page and also reports the catalog at that index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mBinding.viewPager.setCurrentItem(position);
                TrackReporter.getInstance().viewCatalog(mViewModel.catalogIds.get(position), mViewModel.catalogNames.get(position));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    /**
     * 隐藏标题栏
     */
    public void hideActionBar() {
        // Forces the divider's background to full opacity (255) before showing it. The status bar
        // turns translucent with light-mode icons.
        mBinding.divider.getBackground().setAlpha(255);
        mBinding.divider.setVisibility(View.VISIBLE);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    public void initFragment(){
        // Hides the retry view and shows the tabs again. It also clears isFetchOtherCategory, so
        // later reconnections restore the tabs.
        findViewById(R.id.net_none_lay).setVisibility(View.GONE);
        mBinding.tabLayout.setVisibility(View.VISIBLE);
        isFetchOtherCategory = false;
        // Each call builds a fresh fragment list, with one fragment per catalog name.
        fragmentList = new ArrayList<>();
        for (int i = 0; i < mViewModel.catalogNames.size(); i++) {
            Bundle b = new Bundle();
            // The keys match the cateLogId key this activity reads from its own intent.
            b.putString("cateLogId", mViewModel.catalogIds.get(i));//一级栏目id
            b.putString("cateLogName", mViewModel.catalogNames.get(i));//一级栏目名字
            fragmentList.add(ArticleCategoryFragment.newInstance(b));
        }
        initView();
    }

    /**
     * 显示头部栏
     */
    public void initTopActionBar() {
        visibleActionBar();
        // Colours the status bar to match the title bar and removes the divider that hideActionBar
        // shows.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bar_bg_color));
        mBinding.divider.setVisibility(View.GONE);
        setActionBar((RelativeLayout) this.findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.article_category));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btn_left_1) {
            finish();
        } else if (id == R.id.net_none_lay) {
            // The exit call is made before the early return, so this path also pairs enter with
            // exit.
            if (!isConnect) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // A retry always passes true as the third argument, whatever the intent said.
            mViewModel.loadCategories(true, catalogId, true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onNetWorkChange(boolean isConnect) {
        super.onNetWorkChange(isConnect);
        this.isConnect = isConnect;
        if (!isConnect) {
            // On disconnect the tabs are swapped for the retry view and nothing else runs.
            loadError();
            return;
        } else if (isFetchOtherCategory) {
            // On reconnect this keeps the retry view while isFetchOtherCategory is still true. A
            // reconnect by itself never reloads categories.
            return;
        }
        findViewById(R.id.net_none_lay).setVisibility(View.GONE);
        mBinding.tabLayout.setVisibility(View.VISIBLE);
    }

    public void loadError() {
        mBinding.tabLayout.setVisibility(View.GONE);
        findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
        // The click listener is set again on each call; onClick's net_none_lay branch handles the
        // retry.
        findViewById(R.id.net_none_lay).setOnClickListener(this);
        TextView errorText = (TextView) findViewById(R.id.error_text);
        errorText.setText(R.string.net_error_again_loading);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ArticleCategoryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ArticleCategoryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ArticleCategoryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ArticleCategoryActivity.class.getName());
        super.onStop();
    }
}
