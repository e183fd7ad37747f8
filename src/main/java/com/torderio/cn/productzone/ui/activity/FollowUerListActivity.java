/*
 * Shows either the users the current customer follows or their followers, chosen once in onCreate
 * from the "follow_type" extra. The activity owns one list of CusProfile objects and shares it
 * with a FollowUserAdapter, a header/footer wrapper and a FollowListPresenter. The presenter fills
 * that list from cache and from loads driven by the pull-to-refresh view. A result returned under
 * request code 888 updates or drops one entry in that list. In follow mode the activity also
 * registers itself as the application's StorageCallback and unregisters in onDestroy.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityFollowUserListBinding;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.adapter.FollowUserAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.StorageCallback;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.viewmodel2.FollowListPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:关注、粉丝列表
 */
@NBSInstrumented
public class FollowUerListActivity extends BaseActivity implements View.OnClickListener, StorageCallback {

    public NBSTraceUnit _nbs_trace;
    /**
     * A single list instance shared by reference with the adapter and the presenter, so the
     * presenter's changes reach the adapter without copying.
     */
    private List<CusProfile> followsUserList = new ArrayList<>();
    private FollowUserAdapter mAdapter;
    /**
     * Wraps mAdapter for header/footer support; the recycler view is given this wrapper, not
     * mAdapter itself.
     */
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private PullLoadMoreRecyclerView pullToRefreshView;
    /**
     * Defaults to true but is overwritten in onCreate before initTitleBar and initView read it.
     */
    private boolean isFollow = true;
    private ActivityFollowUserListBinding mBinding;
    private FollowListPresenter mViewModel;

    private void initTitleBar() {
        RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        this.setActionBar(actionBar);
        // The title depends on isFollow, so this method must run after onCreate has set the mode.
        if (isFollow) {
            this.setPageTitle(this.getString(R.string.tab_my_follow));
        } else {
            this.setPageTitle(this.getString(R.string.tab_my_fans));
        }
        this.setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    private void initView() {
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        if (isFollow) {
            pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_follow);
            // Registration happens only in follow mode; onDestroy clears it under the same
            // condition, and the field is not reassigned after onCreate, so the two calls stay
            // paired.
            MainApplication.getInstance().setCallback((StorageCallback) this);
        } else {
            pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_followby);
        }

        mAdapter = new FollowUserAdapter(this, followsUserList, mViewModel);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        // The presenter gets the wrapper and the same list the adapter reads, so it can both
        // change the data and notify the displayed adapter.
        mViewModel.setData(mAdapterHF, followsUserList);
        pullToRefreshView.setAdapter(mAdapterHF);

        pullToRefreshView.setLoadMoreEnable(true);
        // Cache is loaded before the pull listener is attached and before autoRefresh starts the
        // first refresh.
        mViewModel.loadFromCache(isFollow);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes true and load-more passes false to the same mode-specific
                // loader.
                if (isFollow)
                    mViewModel.loadFollowing(true);
                else
                    mViewModel.loadFollowedBy(true);
            }

            @Override
            public void onLoadMore() {
                if (isFollow)
                    mViewModel.loadFollowing(false);
                else
                    mViewModel.loadFollowedBy(false);
            }

            @Override
            public void onNoMore() {
            }
        });
        pullToRefreshView.autoRefresh();
    }

    public boolean isFollow() {
        return isFollow;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 888 brings back one friend's state in the extras "friend_id",
            // "is_black_user" and "friend_follow_status"; a null intent is ignored.
            case 888:
                if (data != null) {
                    String cusomterId = data.getStringExtra("friend_id");
                    // Defaults to true, so a result that omits "is_black_user" removes the
                    // matching row.
                    boolean isRemoved = data.getBooleanExtra("is_black_user", true);
                    // This local shadows the isFollow field and holds the friend's new follow
                    // state, not the screen mode.
                    boolean isFollow = data.getBooleanExtra("friend_follow_status", false);
                    int removeIndex = -1;
                    for (CusProfile profile : mViewModel.getProfiles()) {
                        // With an empty or missing id no profile can match, so removeIndex stays
                        // -1 and the result changes nothing.
                        if (!StringUtils2.isEmpty((CharSequence) cusomterId)) {
                            if (profile.getCustomerId().equals(cusomterId)) {
                                // The follow flag is written on the shared list entry itself. For
                                // example, a match at index 3 with friend_follow_status true sets
                                // follow to 1 and removeIndex to 3. The presenter then removes
                                // index 3, or the adapter redraws the updated row.
                                removeIndex = mViewModel.getProfiles().indexOf(profile);
                                profile.setFollow(isFollow ? 1 : 0);
                                break;
                            }
                        }
                    }

                    if (removeIndex != -1) {
                        if (isRemoved) {
                            mViewModel.removeItem(removeIndex);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Restarts the list through autoRefresh, the same call initView makes after wiring the pull
     * listener.
     */
    public void onUnFollowFinished() {
        pullToRefreshView.autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FollowUerListActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Binding, presenter and section handler are set up before the mode is read, and initView
        // needs the presenter to exist already.
        mBinding = (ActivityFollowUserListBinding) DataBindingUtil.setContentView(this, R.layout.activity_follow_user_list);
        mViewModel = new FollowListPresenter(this);
        mViewModel.setBinding(mBinding);
        mBinding.setSectionHandler(mViewModel);
        Intent intent = getIntent();
        // Only the exact value "follow" selects the following list; any other value or a missing
        // extra shows followers.
        isFollow = "follow".equals(intent.getStringExtra("follow_type")) ? true : false;
        initTitleBar();
        initView();
        // Stores the current time in milliseconds, as a decimal string, under
        // "message_follow_last_date" each time this screen is created.
        AppHelper.putCustomerConfig(this, "message_follow_last_date", System.currentTimeMillis() + "");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FollowUerListActivity.class.getName());
        super.onResume();
        // The analytics page name follows the mode chosen in onCreate.
        if (isFollow)
            collectPage("My:Follow Page", null);
        else
            collectPage("My:Fans Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FollowUerListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FollowUerListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FollowUerListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FollowUerListActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (isFollow) {
            MainApplication.getInstance().setCallback((StorageCallback) null);
        }
        super.onDestroy();
    }


}
