/*
 * Shows a pull-to-refresh list of group users, loaded in pages of user ids for one article through
 * a GroupUserIdPresenter. onCreate reads the group id and article id from the intent, then builds
 * the presenter, the action bar and the list, in that order. The list, the adapter and the
 * presenter are all given the same groupUsersAll list and mUserHashMap, so results the presenter
 * stores there are what the adapter displays. A pull or auto-refresh resets the page counter to 1,
 * and each load-more asks for the next page.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.GroupUserIdPresenter;
import com.torderio.cn.productzone.databinding.AcRecycleviewWithRefreshBinding;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.model.group.GroupUserIdList;
import com.torderio.cn.productzone.ui.adapter.ReadCustomerListRecordAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
public class ReadCustomerListRecordActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private HeaderFooterRecyclerAdapter       mAdapterHF;
    private Context                 mContext;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private ReadCustomerListRecordAdapter groupMyKnowedgeListAdapter;
    /**
     * One instance is shared by reference with both the adapter and the presenter, so it must be
     * changed in place and never reassigned.
     */
    private       List<GroupUserIdList> groupUsersAll = new ArrayList<>();
    private       long            groupId             = 0l;
    private Resources             mResources;
    private AcRecycleviewWithRefreshBinding mBinding;
    private GroupUserIdPresenter mViewModel;

    /**
     * Shared the same way as groupUsersAll; the adapter and the presenter both hold this exact
     * map.
     */
    HashMap<String, GroupUser> mUserHashMap = new HashMap<>();
    /**
     * Page to request next: a refresh sets it to 1, and each load-more adds one, so three
     * load-mores after a refresh request pages 2, 3 and 4.
     */
    private int pageNo =1;
    private String articleId="";


    private void getIntentData() {
        // Falls back to 0 when the extra is missing; getStringExtra below returns null when
        // "articleID" is absent, which replaces the "" initial value.
        groupId = getIntent().getLongExtra("group_id", 0L);
        articleId = getIntent().getStringExtra("articleID");
    }


    /**
     * Needs mBinding and mViewModel, so it must run after initViewModel.
     */
    private void initRefreshView() {

        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();

        String emptyTxt = getString(R.string.group_customer_list_empty_read);
        // Parsed as HTML so markup in the string resource shows as styled text in the empty view.
        Spanned sp = Html.fromHtml(emptyTxt);
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, sp);

        groupMyKnowedgeListAdapter = new ReadCustomerListRecordAdapter(groupUsersAll,mUserHashMap);
        mAdapterHF = new HeaderFooterRecyclerAdapter(groupMyKnowedgeListAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);
        // The presenter receives the wrapping header/footer adapter that the view shows, not the
        // inner list adapter.
        mViewModel.setListAdapter(mAdapterHF);
        mViewModel.setRecyclerView(pullToRefreshView);

        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setAutoLoadMoreEnable(true);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                // The page is incremented before the request; false marks a load-more, while
                // onRefresh passes true.
                mViewModel.loadUserIds(articleId, pageNo,false);
            }

            @Override
            public void onRefresh() {
                pageNo = 1;
                mViewModel.loadUserIds(articleId,pageNo,true);
            }

            @Override
            public void onNoMore() {

            }

        });
        // Starts a refresh as soon as the screen is built, after the listener is attached.
        pullToRefreshView.autoRefresh();
    }
    private void initTopView() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(mResources.getString(R.string.group_read_customer));
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Must run after getIntentData, because the presenter copies groupId when it is constructed;
     * it also sets the content view that later steps look up.
     */
    private void initViewModel() {
        mContext = this;
        mResources = mContext.getResources();
        mBinding = DataBindingUtil.setContentView(this, R.layout.ac_recycleview_with_refresh);
        mViewModel = new GroupUserIdPresenter(this,groupUsersAll,groupId,mUserHashMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ReadCustomerListRecordActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Intent data, then view model and layout, then action bar (uses mResources), then list
        // (uses mBinding and mViewModel).
        getIntentData();
        initViewModel();
        initTopView();
        initRefreshView();
        //Tracking page view
        collectPage("Group: BGC User Page",null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ReadCustomerListRecordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ReadCustomerListRecordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ReadCustomerListRecordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ReadCustomerListRecordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ReadCustomerListRecordActivity.class.getName());
        super.onStop();
    }


}
