/*
 * Lists all activities through ActivityListPresenter. Cached entries are shown first, then an
 * automatic refresh runs, and after that pull-to-refresh and load-more call requestActivities with
 * true or false. A tapped row is opened by the presenter. onCreate assigns the fields, which are
 * declared below the methods, before initTopBar needs mResources and initView needs the binding
 * and the presenter.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.ActivityListPresenter;
import com.torderio.cn.productzone.databinding.ActivityAllActivitiesBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.ui.adapter.AllActivitiesRecyclerAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AllActivitiesActivity extends BaseActivity implements AllActivitiesRecyclerAdapter.OnItemClickListener {

    /**
     * Public trace unit declared for the NBS instrumentation; this class never reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AllActivitiesActivity.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        mResources = mContext.getResources();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_all_activities);

        // The presenter and the binding are linked both ways: the layout gets the presenter as
        // refresh data, and the presenter keeps the binding.
        mViewModel = new ActivityListPresenter(this);
        mBinding.setRefreshData(mViewModel);
        mViewModel.setBinding(mBinding);

        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTopBar() {
        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(topBar);
        setPageTitle(getString(R.string.all_topic));
        Drawable leftDrawable = mResources.getDrawable(R.mipmap.topbar_back_white);
        setLeftButton1(leftDrawable, "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initView() {
        // One list shared by the adapter and the presenter; the presenter fills it and the adapter
        // draws from it.
        mActivityInfoList = new ArrayList<>();

        PullLoadMoreRecyclerView listView = mBinding.listView;
        listView.setLinearLayout();
        listView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_topic);
        AllActivitiesRecyclerAdapter infoListViewAdapter = new AllActivitiesRecyclerAdapter(mContext, mActivityInfoList, this);
        HeaderFooterRecyclerAdapter adapter = new HeaderFooterRecyclerAdapter(infoListViewAdapter);
        listView.setAdapter(adapter);
        listView.setLoadMoreEnable(true);
        // Must come before loadCachedActivities, so the cached entries go into the shared list the
        // adapter draws.
        mViewModel.setDataSources(adapter, mActivityInfoList);

        //loading cached data when enter this activity
        mViewModel.loadCachedActivities();

        listView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // true reloads from the start on refresh; false asks for the next page on
                // load-more.
                mViewModel.requestActivities(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.requestActivities(false);
            }

            @Override
            public void onNoMore() {

            }
        });
        // Runs after the cached entries are in place, so they stay visible until fresh data
        // arrives.
        listView.autoRefresh();
    }

    @Override
    public void onItemClick(int position) {
        // The position is used directly as an index into mActivityInfoList.
        ActivityInfo info = mActivityInfoList.get(position);
        mViewModel.openActivity(info);
    }

    /**
     * Assigned in initView and shared with the adapter and the presenter; onItemClick reads it by
     * position.
     */
    private List<ActivityInfo> mActivityInfoList;

    private Context mContext;
    private Resources mResources;
    private ActivityAllActivitiesBinding mBinding;

    private ActivityListPresenter mViewModel;

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AllActivitiesActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AllActivitiesActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AllActivitiesActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();}

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AllActivitiesActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AllActivitiesActivity.class.getName());
        super.onResume();
        // collectPage is passed this page name on every resume.
        collectPage("Home:Hot Activity More Page", null);
        NBSAppInstrumentation.activityResumeEndIns();}
}
