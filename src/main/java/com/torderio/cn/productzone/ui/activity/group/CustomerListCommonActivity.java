/*
 * Lists the users of one group tag in a pull-to-refresh list with a header row, and opens a user's
 * detail page when a row is tapped. onCreate first reads the intent extras, then builds a
 * GroupUserListPresenter that shares the groupUserListAll list with the item adapter. Refresh and
 * load-more gestures become calls to the presenter's loadUsers. A row tap sends the chosen user,
 * the group id and a Messenger taken from the intent to ActivityNavigator.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Messenger;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.GroupUserListPresenter;
import com.torderio.cn.productzone.databinding.LinearTextBinding;
import com.torderio.cn.productzone.databinding.ActivityGroupCustomerListCommonBinding;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupTag;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.adapter.BaseRvAdapter;
import com.torderio.cn.productzone.ui.adapter.GroupMyCustomerListAdapter;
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
public class CustomerListCommonActivity extends BaseActivity implements View.OnClickListener, BaseRvAdapter.OnItemClickLitener  {

    public NBSTraceUnit _nbs_trace;

    /**
     * Group read from the "group" extra; when it is present, its id is used instead of the
     * "group_id" extra.
     */
    private GroupActivityBean mGroupActivityBean;
    /**
     * 群标签
     */
    private GroupTag mGroupTag;
    private ActivityGroupCustomerListCommonBinding mBinding;

    private PullLoadMoreRecyclerView pullToRefreshView;

    /**
     * One list instance is handed both to the presenter and to the item adapter, so both work on
     * the same users, and onItemClick indexes into it.
     */
    private List<GroupUser> groupUserListAll = new ArrayList<>();

    private GroupMyCustomerListAdapter groupMyCustomerListAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private GroupUserListPresenter mViewModel;
    private LinearTextBinding mHeaderBinding;
    /**
     * Stays 0 when there is no group bean and no "group_id" extra, because 0 is the default passed
     * to getLong.
     */
    private long groupId = 0;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(CustomerListCommonActivity.class.getName());
        super.onCreate(savedInstanceState);
        getIntentData();
        // without extras the activity is already finishing
        if (isFinishing()) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_customer_list_common);

        // The header is inflated without a parent and is attached later by initRefreshView, so it
        // has to exist before that call.
        mHeaderBinding =
                DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_customer_list_common, null, false);
        // getIntentData must run first, because the presenter is built with the groupId and tag it
        // sets.
        mViewModel = new GroupUserListPresenter(this, groupUserListAll, groupId, mGroupTag);
        mBinding.setListData(mViewModel);
        mViewModel.setBinding(mBinding);
        mViewModel.setHeaderBinding(mHeaderBinding);

        // initTopView reads mGroupTag for the title, and initRefreshView needs both mViewModel and
        // mHeaderBinding, so these calls come after their setup above.
        initTopView();
        initRefreshView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Fills mGroupTag, mGroupActivityBean and groupId from the extras, or finishes when the intent
     * carries none; onCreate checks isFinishing right after this call.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        mGroupTag = (GroupTag)bundle.getSerializable("group_tag");
        mGroupActivityBean = (GroupActivityBean)bundle.getSerializable("group");

        if (mGroupActivityBean != null) {
            groupId = mGroupActivityBean.getGroupId();
        } else {
            groupId = bundle.getLong("group_id", 0L);
        }

    }

    private void initRefreshView() {
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty,
                R.string.group_customer_none);
        // 适配器
        groupMyCustomerListAdapter =
                new GroupMyCustomerListAdapter(groupUserListAll, R.layout.item_group_customer_list,
                        this);

        // 添加header
        mAdapterHF = new HeaderFooterRecyclerAdapter(groupMyCustomerListAdapter);
        // Wrapping the inner adapter puts the header row ahead of the user rows, and the same
        // wrapper goes to the presenter and to the recycler view.
        mAdapterHF.addHeaderView(mHeaderBinding.getRoot());
        mViewModel.setAdapter(mAdapterHF);

        pullToRefreshView.setAdapter(mAdapterHF);
        // Refresh asks the presenter for users with true and load-more with false; onNoMore does
        // nothing.
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {

            @Override
            public void onNoMore() {
            }

            @Override
            public void onRefresh() {
                mViewModel.loadUsers(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadUsers(false);
            }
        });
        // The listener is attached before this call, so any refresh this call starts already
        // reaches loadUsers(true).
        pullToRefreshView.autoRefresh();
        pullToRefreshView.setAutoLoadMoreEnable(true);
        groupMyCustomerListAdapter.setOnItemClickLitener(this);
    }


    private void initTopView() {
        setActionBar((RelativeLayout)findViewById(R.id.layout_action_bar));
        setPageTitle(mGroupTag.getTagName());
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white),
                "", CustomerListCommonActivity.this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // 跳转到客户详情
        Bundle bundle = new Bundle();
        // The single header takes the first adapter row, so the position is reduced by one: a
        // click at position 1 sends element 0 of groupUserListAll.
        bundle.putSerializable("group_user", groupUserListAll.get(position - 1));

        ActivityNavigator activityNavigator = new ActivityNavigator(this);
        // The Messenger from the "group_handler" extra is passed on as it is, together with the
        // group id.
        activityNavigator.openCustomerDetail(bundle, groupId,
                (Messenger)getIntent().getParcelableExtra("group_handler"));
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * This override and the lifecycle overrides below only report the event to the instrumentation
     * agent around the call to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CustomerListCommonActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CustomerListCommonActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CustomerListCommonActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(CustomerListCommonActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CustomerListCommonActivity.class.getName());
        super.onStop();
    }
}
