/*
 * Shows a pull-to-refresh, load-more list of training timeline entries. One list, mDatas, is
 * shared: the presenter fills it and the timeline adapter draws it, so loaded entries appear
 * without copying. The pull callbacks tell the presenter whether to refresh or load more. An
 * automatic refresh at the end of setup starts the first load. The top bar's left button finishes
 * the activity.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivitySportVideoTimeLineBinding;
import com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLine;
import com.torderio.cn.productzone.share.SportVideoTimelinePresenter;
import com.torderio.cn.productzone.ui.adapter.SportVideoTimeLineAdapter;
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
public class SportVideoTimeLineActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private ActivitySportVideoTimeLineBinding mBinding;
    private SportVideoTimelinePresenter mViewModel;
    private List<SportVideoTimeLine> mDatas = new ArrayList<>();
    private SportVideoTimeLineAdapter mAdapter;
    private HeaderFooterRecyclerAdapter mAdapterWithHF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SportVideoTimeLineActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sport_video_time_line);
        mViewModel = new SportVideoTimelinePresenter(this, mBinding);
        // The presenter gets the same list instance the adapter receives in initView, so both see
        // one set of entries.
        mViewModel.setTimelines(mDatas);

        // The top bar is set up before the list so the back button is wired before the first load
        // starts.
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTopBar() {
        RelativeLayout layout_action_bar = (RelativeLayout) this
                .findViewById(R.id.layout_action_bar);
        setActionBar(layout_action_bar);
        Drawable left = this.getResources().getDrawable(R.mipmap.topbar_back_white);
        String leftStr = "";
        // An empty label leaves the left button as an icon only; this activity is its click
        // listener, which handles btn_left_1 in onClick.
        setLeftButton1(left, leftStr, this);

        String title = "训练动态";
        setPageTitle(title);
    }

    private void initView() {

        mAdapter = new SportVideoTimeLineAdapter(mDatas, mViewModel);
        mAdapter.setContext(this);
        // The presenter gets both adapters: the header/footer wrapper for refresh handling and the
        // inner adapter for the timeline data.
        mAdapterWithHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mViewModel.setRefreshAdapter(mAdapterWithHF);
        mViewModel.setTimelineAdapter(mAdapter);

        // The layout's other list belongs to the onlookers page; it takes no room here.
        mBinding.pullToRefresh.setVisibility(View.GONE);
        mBinding.recyclerView.setLinearLayout();
        mBinding.recyclerView.setAdapter(mAdapterWithHF);
        mBinding.recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.sport_video_time_line_none);
        // Both pull callbacks go to the same loader, and the flag says which kind of load it is:
        // true on refresh, false on load more.
        mBinding.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadTimelines(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadTimelines(false);
            }

            @Override
            public void onNoMore() {

            }
        });
        mBinding.recyclerView.setRefreshEnable(true);
        mBinding.recyclerView.setLoadMoreEnable(true);

        // Starts a refresh without waiting for the user to pull. The empty view set above shows if
        // no entries come back.
        mBinding.recyclerView.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.btn_left_1) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SportVideoTimeLineActivity.class.getName());
        super.onResume();
        // Reports this page's view each time the activity comes to the front, not just when it is
        // first created.
        collectPage("Sport:Video List:Video Detail:Video Time Line",null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SportVideoTimeLineActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SportVideoTimeLineActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SportVideoTimeLineActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SportVideoTimeLineActivity.class.getName());
        super.onStop();
    }
}
