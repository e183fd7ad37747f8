/*
 * Shows a pull-to-refresh list of onlookers, with a back button in the top bar. onCreate binds the
 * layout and hands the binding and the list modelOnLookItemsAll to ShareLookersPresenter. It then
 * builds the top bar and the list view. The list adapter wraps that same list instance, so the
 * presenter and the adapter share one set of rows. Pulling down calls loadLookers(true) and
 * pulling up calls loadLookers(false). The NBS calls bracket the lifecycle, click and key methods
 * for the monitoring agent.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivitySportVideoTimeLineBinding;
import com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse;
import com.torderio.cn.productzone.ui.adapter.AnOnlookersAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.activityarticle.ShareLookersPresenter;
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
public class AnOnlookersListActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private ActivitySportVideoTimeLineBinding mBinding;
    private ShareLookersPresenter mViewModel;
    /**
     * This one instance goes to both the presenter and the adapter; replacing it with a new list
     * would leave the two working on different rows.
     */
    private List<ConsultantsShareLookersResponse.ListBean> modelOnLookItemsAll = new ArrayList<>();
    private AnOnlookersAdapter mAdapter;
    private HeaderFooterRecyclerAdapter mAdapterWithHF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AnOnlookersListActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The binding has to exist before the presenter is built, because it is passed in. The
        // content view also has to be set before initTopBar looks up layout_action_bar.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sport_video_time_line);
        mViewModel = new ShareLookersPresenter(this, mBinding, modelOnLookItemsAll);
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AnOnlookersListActivity.class.getName());
        super.onResume();
        collectPage("Sport:Video List:Video Detail:Video Time Line", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initTopBar() {
        setActionBar((RelativeLayout) this.findViewById(R.id.layout_action_bar));
        // Registers this activity as the listener, so clicks reach onClick, which finishes the
        // screen only for the id btn_left_1.
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
        setPageTitle(getString(R.string.bgc_onlookers_list));
    }

    private void initView() {
        mAdapter = new AnOnlookersAdapter(modelOnLookItemsAll);
        mAdapter.setContext(this);
        mAdapterWithHF = new HeaderFooterRecyclerAdapter(mAdapter);

        // The presenter receives both the header/footer wrapper that is set on the list and the
        // inner adapter it wraps.
        mViewModel.setAdapter(mAdapterWithHF);
        mViewModel.bindAdapter(mAdapter);
        // The layout's other list belongs to the sport video time line; it takes no room here.
        mBinding.recyclerView.setVisibility(View.GONE);
        mBinding.pullToRefresh.setLinearLayout();
        // The list is given the wrapper, not the inner adapter, so header and footer rows can sit
        // around the onlooker rows.
        mBinding.pullToRefresh.setAdapter(mAdapterWithHF);
        mBinding.pullToRefresh.setEmptyViewContent(R.mipmap.search_empty, R.string.sport_video_time_line_none);
        // The refresh flag is the only thing that tells the two loads apart. Reaching the end of
        // the data triggers nothing here.
        mBinding.pullToRefresh.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                //true 表示下拉刷新
                mViewModel.loadLookers(true);
            }

            @Override
            public void onLoadMore() {
                //上拉加载
                mViewModel.loadLookers(false);
            }

            @Override
            public void onNoMore() {

            }
        });
        mBinding.pullToRefresh.setRefreshEnable(true);
        mBinding.pullToRefresh.setLoadMoreEnable(true);
        // Called last, once the adapter, the empty view, the listener and both pull modes are in
        // place.
        mBinding.pullToRefresh.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        // The exit call runs for every id, including ids other than btn_left_1, so each enter is
        // paired with an exit.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btn_left_1) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AnOnlookersListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AnOnlookersListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AnOnlookersListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AnOnlookersListActivity.class.getName());
        super.onStop();
    }
}
