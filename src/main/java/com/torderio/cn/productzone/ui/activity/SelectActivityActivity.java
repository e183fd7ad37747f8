/*
 * Lets the user pick one activity from a pull-to-refresh list and returns it to the caller. An
 * ActivityListPresenter receives the binding, the header/footer adapter and the shared
 * mActivityList, and onRefresh asks it to load activities into that list. A row tap reaches
 * SelectActivityListener, which leaves exactly one item selected and enables the confirm button.
 * Confirm finishes with result code 9641 and the chosen ActivityInfo under "select_activity";
 * cancel finishes without setting a result.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.activityarticle.ActivityListPresenter;
import com.torderio.cn.productzone.databinding.SelectActivityListBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.ui.adapter.ActivitySelectRecyclerAdapter;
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
public class SelectActivityActivity extends BaseActivity implements View.OnClickListener {
	public NBSTraceUnit _nbs_trace;
	private HeaderFooterRecyclerAdapter mAdapterHF;
	private PullLoadMoreRecyclerView pullToRefreshView;
	private ActivityListPresenter mViewModel;
	private SelectActivityListBinding mBinding;

    private List<ActivityInfo> mActivityList;
    private ActivitySelectRecyclerAdapter mAdapter;
    private SelectActivityListener mSelectActivityListener;
    /**
     * The chosen item, null until the first row tap. Confirm only becomes clickable once it is
     * set.
     */
    private ActivityInfo mActivityInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(SelectActivityActivity.class.getName());
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.select_activity_list);
		mViewModel = new ActivityListPresenter(this);
		mBinding.setRefreshHandler(mViewModel);
		initTitleBar();
		initView();
		NBSAppInstrumentation.activityCreateEndIns();
	}

	private void initTitleBar() {
		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_action_bar);
		// The confirm button starts in the disabled colour with a null listener, so it does
		// nothing until onSelectActivity registers it again.
		setActionBar(relativeLayout);
		//内容
		setPageTitle(getString(R.string.select_activity));
		//左边取消
		setLeftButton1(null, getResources().getString(R.string.cancel), this);
		//右边确定
		setRightButton1(null, getResources().getString(R.string.confirm), R.color.action_bar_title_disable_color, null);
	}

	private void initView() {
	    mActivityList = new ArrayList<>();
		pullToRefreshView = mBinding.recyclerView;
		pullToRefreshView.setLinearLayout();
		pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_activity);
        mSelectActivityListener = new SelectActivityListener() {
            @Override
            public void onSelectActivity(int position) {
                // Every flag is cleared before the tapped one is set, so at most one item is
                // selected. position must be a valid index into mActivityList.
                for(ActivityInfo activityInfo : mActivityList) {
                    activityInfo.setSelected(false);
                }
                ActivityInfo selectedActivityInfo = mActivityList.get(position);
                selectedActivityInfo.setSelected(true);
                mActivityInfo = selectedActivityInfo;
                // The whole list is redrawn because the previously selected row may be anywhere in
                // it.
                mAdapter.notifyDataSetChanged();
                // Registering this activity as the listener here is what makes confirm clickable.
                setRightButton1(null, getResources().getString(R.string.confirm), R.color.action_bar_title_enable_color, SelectActivityActivity.this);
            }
        };
		mAdapter = new ActivitySelectRecyclerAdapter(mActivityList, this, mSelectActivityListener);
		mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
		// The presenter fills mActivityList, the same list the row adapter reads, and updates the
		// view through the wrapper.
		mViewModel.setData(mBinding, mAdapterHF, mActivityList);
		pullToRefreshView.setAdapter(mAdapterHF);


		// Only pull-to-refresh loads data; the load-more callbacks do nothing.
		pullToRefreshView.setLoadMoreEnable(false);

		pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {

			@Override
			public void onRefresh() {
				mViewModel.loadActivities();
			}

			@Override
			public void onNoMore() {
			}

			@Override
			public void onLoadMore() {
			}
		});
		// Called after the listener is set, so a refresh it starts reaches loadActivities.
		pullToRefreshView.autoRefresh();
	}


	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.btn_left_1:
				// Finishing here sets no result, so the caller receives the default cancelled
				// result.
				finish();
				break;
            case R.id.btn_right_1:
                Intent intent = new Intent();
                intent.putExtra("select_activity", mActivityInfo);
                // 9641 is the result code callers check; the extra holds the selected
                // ActivityInfo.
                setResult(9641, intent);
                finish();
                break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, SelectActivityActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(SelectActivityActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(SelectActivityActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(SelectActivityActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(SelectActivityActivity.class.getName());
		super.onStop();
	}

    /**
     * Callback from the row adapter, carrying the tapped row's position in mActivityList.
     */
    public interface SelectActivityListener {
	    void onSelectActivity(int position);
    }
}
