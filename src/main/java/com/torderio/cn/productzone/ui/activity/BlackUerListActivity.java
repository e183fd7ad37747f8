/*
 * Lists the users on the current user's blacklist, with pull-to-refresh and paging. A
 * BlackListPresenter receives the binding and is bound as the layout's listData. initView wraps a
 * BlackUserAdapter over blackUserList in a header/footer adapter, gives the presenter that adapter
 * and the same list, sends refresh and load-more to loadBlackList(true/false), and then starts a
 * refresh. onActivityResult removes a user from the list when the returned result says that user
 * is no longer blacklisted, and onUnFollowFinished reloads the whole list.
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
import com.torderio.cn.productzone.databinding.ActivityBlackUserListBinding;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.adapter.BlackUserAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.StorageCallback;
import com.torderio.cn.productzone.viewmodel2.BlackListPresenter;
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
public class BlackUerListActivity extends BaseActivity implements View.OnClickListener, StorageCallback {
    public NBSTraceUnit _nbs_trace;

    private ActivityBlackUserListBinding mBinding;

    private BlackListPresenter mViewModel;

    /**
     * The backing list handed both to BlackUserAdapter and to the presenter through setData.
     */
    private List<CusProfile> blackUserList = new ArrayList<>();

    private BlackUserAdapter mAdapter;

    private HeaderFooterRecyclerAdapter mAdapterHF;

    private PullLoadMoreRecyclerView pullToRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(BlackUerListActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_black_user_list);
        mViewModel = new BlackListPresenter(this);
        mViewModel.setBinding(mBinding);
        mBinding.setListData(mViewModel);

        initTitleBar();
        initView();
        // On every creation, the current time in milliseconds is stored as a decimal string under
        // "message_follow_last_date".
        AppHelper.putCustomerConfig(this, "message_follow_last_date", System.currentTimeMillis() + "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTitleBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.quit_black));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    private void initView() {
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(
                R.mipmap.search_empty, R.string.none_blackuser);
        mAdapter = new BlackUserAdapter(this, blackUserList, mViewModel);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        // The presenter receives the wrapping adapter, not the inner one, along with the same list
        // the inner adapter was built on.
        mViewModel.setData(mAdapterHF, blackUserList);
        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadBlackList(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadBlackList(false);
            }

            @Override
            public void onNoMore() {

            }
        });
        // Requested only after the pull listener is set, so the first load goes through
        // loadBlackList(true).
        pullToRefreshView.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 888 that carry data are handled, and resultCode is not
        // checked.
        if (requestCode == 888 && data != null) {
            final String friendId = data
                    .getStringExtra("friend_id");
            // If is_black_user is missing it defaults to true, so the list is left unchanged.
            final boolean blackUser = data.getBooleanExtra(
                    "is_black_user", true);
            // drop the user from the list once they are no longer blacklisted
            if (!blackUser) {
                int position = -1;
                // Finds the first profile whose customer id equals friendId. For example, with
                // profiles [A, B, C] and friendId equal to B's id, indexOf gives 1 and
                // removeItem(1) is called. If nothing matches, position stays -1 and nothing is
                // removed. Each profile must have a non-null customer id, or equals throws.
                for (CusProfile profile : mViewModel.getProfiles()) {
                    if (profile.getCustomerId().equals(friendId)) {
                        position = mViewModel.getProfiles().indexOf(profile);
                        break;
                    }
                }
                if (position != -1) {
                    mViewModel.removeItem(position);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reloads the list from the start. pullToRefreshView is assigned in initView, so this must not
     * be called before onCreate has run.
     */
    public void onUnFollowFinished() {
        pullToRefreshView.autoRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BlackUerListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BlackUerListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BlackUerListActivity.class.getName());
        super.onResume();
        // The page name is passed to collectPage with no extra values.
        collectPage("My:Black Page", null);

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BlackUerListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BlackUerListActivity.class.getName());
        super.onStop();
    }
}
