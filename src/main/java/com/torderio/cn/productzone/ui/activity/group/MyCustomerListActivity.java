/*
 * Shows the customers of one group as a paged pull-to-refresh list, in one of two modes chosen by
 * the intent extra "customer_data_source" and held in from: 0 loads plain user pages, and any
 * other value also loads tags, adds sort tabs and a search button. onCreate reads the extras
 * first, then builds the bindings and the GroupCustomerListPresenter, which shares
 * groupUserListAll with the adapter and fills it. The refresh listener drives paging through
 * pageNo and orderByType. A Messenger over mHandler is handed to the presenter and the detail
 * screen, so edited GroupUser objects come back through changeData and patch the shared list in
 * place.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.GroupCustomerListPresenter;
import com.torderio.cn.productzone.databinding.StatusRecyclerBinding;
import com.torderio.cn.productzone.databinding.TypeChooseBinding;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupUser;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.adapter.BaseRvAdapter;
import com.torderio.cn.productzone.ui.adapter.GroupMyCustomerListAdapter;
import com.torderio.cn.productzone.ui.widget.TypeChooseIndictor;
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
public class MyCustomerListActivity extends BaseActivity implements View.OnClickListener, BaseRvAdapter.OnItemClickLitener {

    public NBSTraceUnit _nbs_trace;
    /**
     * Created in onCreate only after getIntentData, because its constructor takes groupId and the
     * shared list.
     */
    private GroupCustomerListPresenter myCustomerListViewModel;
    /**
     * The same list object goes to the presenter and the adapter, so neither may replace it
     * without the other seeing a different list.
     */
    private List<GroupUser> groupUserListAll = new ArrayList<GroupUser>();
    private GroupMyCustomerListAdapter groupMyCustomerListAdapter;

    private PullLoadMoreRecyclerView pullToRefreshView;
    private StatusRecyclerBinding mBinding;
    private TypeChooseBinding mHeaderBinding;
    private Resources mResources;
    /**
     * 0 selects the today mode; any other value selects the full list with tags, sort tabs and
     * search.
     */
    private int from = 0;
    private long groupId = 0;

    private List<View> childViews = new ArrayList<View>();
    /**
     * Tab labels for the sort indicator; index 0 maps to "RECORDCOUNTTODAYDESC" and index 1 to
     * "RECORDCOUNTDESC" in the indicator listener.
     */
    private String[] strings = new String[]{"今日打卡", "打卡数量"};
    /**
     * Read only by the tag-mode loads, so in mode 0 changing it has no effect.
     */
    private String orderByType = "RECORDCOUNTTODAYDESC";
    /**
     * Page to request next: onRefresh sets it back to 1 and onLoadMore raises it before loading,
     * so after a refresh and two load-mores it is 3.
     */
    private int pageNo = 1;
    Messenger messenger;

    /**
     * Built on the thread that creates the activity, so messages sent through messenger run here;
     * every case treats msg.obj as a GroupUser, and some cases also set autoExpand on the
     * presenter.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    changeData((GroupUser) msg.obj);
                    changeData((GroupUser) msg.obj);
                    myCustomerListViewModel.autoExpand = true;
                    changeData((GroupUser) msg.obj);
                    myCustomerListViewModel.autoExpand = true;
                    break;
                case 2:
                    changeData((GroupUser) msg.obj);
                    changeData((GroupUser) msg.obj);
                    changeData((GroupUser) msg.obj);
                    myCustomerListViewModel.autoExpand = true;
                    changeData((GroupUser) msg.obj);
                    myCustomerListViewModel.autoExpand = true;
                    break;
                case 3:
                    changeData((GroupUser) msg.obj);
                    myCustomerListViewModel.autoExpand = true;
                    break;
                case 4:
                    changeData((GroupUser) msg.obj);
                    myCustomerListViewModel.autoExpand = true;
                    changeData((GroupUser) msg.obj);
                    myCustomerListViewModel.autoExpand = true;
                    break;
                case 5:
                    changeData((GroupUser) msg.obj);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyCustomerListActivity.class.getName());
        super.onCreate(savedInstanceState);
        // Must run before the presenter is built and before initTopView, since both depend on from
        // and groupId.
        getIntentData();
        mResources = getResources();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_my_customer_list);
        // Inflated with no parent and hidden; only the presenter and the indicator code use it
        // from here on.
        mHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_customer_list, null, false);
        mHeaderBinding.getRoot().setVisibility(View.GONE);
        // Gives the presenter and, later, the detail screen a way to post updated users back to
        // mHandler.
        messenger = new Messenger(mHandler);
        myCustomerListViewModel = new GroupCustomerListPresenter(this, groupUserListAll, groupId, messenger);

        myCustomerListViewModel.setListBinding(mBinding);
        myCustomerListViewModel.setHeaderBinding(mHeaderBinding);
        mBinding.setItem(myCustomerListViewModel);
        initBaseView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initChooseIndicatorView() {
        TypeChooseIndictor indictor = mHeaderBinding.indicator;

        // One tab view per label, in array order, so tab positions match the indexes of strings.
        for (String string : strings) {
            View childTabView = LayoutInflater.from(this).inflate(R.layout.view_type_choose, null);
            TextView title = (TextView) childTabView.findViewById(R.id.tv_title);
            title.setText(string);
            childViews.add(childTabView);
        }

        indictor.setIndictorColor(getResources().getColor(R.color.transparent));
        indictor.setTextPressColor(getResources().getColor(R.color.color_666666));
        indictor.setTxtColor(getResources().getColor(R.color.color_f74696));
        indictor.init(childViews);
        indictor.setCurrentItem(0);
        indictor.setOnIndictorListener(new TypeChooseIndictor.IndictorClickListener() {
            @Override
            public void onIndictorClickListener(int position) {
                if (position == 0) {
                    orderByType = "RECORDCOUNTTODAYDESC";
                } else if (position == 1) {
                    orderByType = "RECORDCOUNTDESC";
                }
                // Starts a refresh so that the new sort order loads again from page 1.
                pullToRefreshView.autoRefresh();
            }
        });
    }

    private void initBaseView() {
        initTopView();
        initRefreshView();
        // Runs after initRefreshView, so the presenter already holds the refresh adapter by this
        // point.
        myCustomerListViewModel.setupExpandToggle();
    }

    /**
     * 初始化接口调用
     */
    private void initRefreshView() {
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        Spanned emptyPartIn = Html.fromHtml(getString(R.string.group_customer_list_empty_part_in));
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, emptyPartIn);

        groupMyCustomerListAdapter = new GroupMyCustomerListAdapter(groupUserListAll, R.layout.item_group_customer_list, this);
        HeaderFooterRecyclerAdapter refreshAdapter = new HeaderFooterRecyclerAdapter(groupMyCustomerListAdapter);

        // Handed to the presenter before the view gets it, so the presenter can update the wrapped
        // adapter once loads return.
        myCustomerListViewModel.setRefreshAdapter(refreshAdapter);

        pullToRefreshView.setAdapter(refreshAdapter);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                myCustomerListViewModel.autoExpand = true;
                pageNo = 1;
                // Mode 0 loads plain user pages; any other mode reloads tags and then loads users
                // sorted by orderByType.
                if (from == 0) {
                    myCustomerListViewModel.loadUsersPage(true, pageNo);
                } else {
                    myCustomerListViewModel.loadTags();
                    myCustomerListViewModel.loadUsersByTag(true, orderByType, pageNo);
                }
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the call, so a load-more right after a refresh asks
                // for page 2.
                pageNo++;
                if (from == 0) {
                    myCustomerListViewModel.loadUsersPage(false, pageNo);
                } else {
                    myCustomerListViewModel.loadUsersByTag(false, orderByType, pageNo);
                }
            }

            @Override
            public void onNoMore() {
            }
        });
        // Called after the pull listener is set, so a refresh it starts reaches onRefresh.
        pullToRefreshView.autoRefresh();
        pullToRefreshView.setAutoLoadMoreEnable(true);
        groupMyCustomerListAdapter.setOnItemClickLitener(this);
    }

    private void initTopView() {
        RelativeLayout topBarLayout = (RelativeLayout) findViewById(R.id.layout_action_bar);
        this.setActionBar(topBarLayout);
        // 设置页面标题
        if (from == 0) {
            setPageTitle(mResources.getString(R.string.group_customer_list_today_title));
        } else {
            setPageTitle(mResources.getString(R.string.group_customer_list_title));
            // 设置右边按钮图标
            this.setRightButton1(getResources().getDrawable(R.mipmap.icon_search), "", this);
            initChooseIndicatorView();
        }
        // 设置左边按钮图标
        this.setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.btn_right_1:
                Intent iSearch = new Intent(this, SearchCustomerActivity.class);
                // Passes the whole incoming extras on, so the search screen gets the same group
                // and mode values.
                iSearch.putExtras(getIntent().getExtras());
                startActivity(iSearch);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 得到传入的参数
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();

        // finish only schedules closing, so onCreate still goes on with from 0 and groupId 0 when
        // there are no extras.
        if (bundle == null) {
            finish();
            return;
        } else {
            from = getIntent().getIntExtra("customer_data_source", 0);
            GroupActivityBean groupActivityBean = (GroupActivityBean) bundle.getSerializable("group");
            // A serialized "group" bean takes priority; otherwise the plain "group_id" long is
            // used, and 0 if that is also absent.
            if (groupActivityBean != null) {
                groupId = groupActivityBean.getGroupId();

            } else {
                groupId = bundle.getLong("group_id", 0);
            }
            if (from == 0) {
                collectPage("Group: Join Today Page", null);
            } else {
                collectPage("Group: Customer List Page", null);
            }
        }
    }

    /**
     * Patches the first list entry whose id equals the given user's id, copying its WeChat groups,
     * tags and memo name, then redraws the whole adapter; a null user or an id not in the list
     * changes nothing in the list. In the non-zero mode it reloads tags before searching, and it
     * does so even when no entry matches.
     */
    public void changeData(GroupUser groupUser) {
        if (groupUser == null) {
            return;
        }
        if (from != 0) {
            myCustomerListViewModel.loadTags();
        }
        for (int i = 0; i < groupUserListAll.size(); i++) {
            if (groupUserListAll.get(i).getId().equals(groupUser.getId())) {
                groupUserListAll.get(i).setWechatGroups(groupUser.getWechatGroups());
                groupUserListAll.get(i).setTags(groupUser.getTags());
                groupUserListAll.get(i).setMemoName(groupUser.getMemoName());
                groupMyCustomerListAdapter.notifyDataSetChanged();
                break;
            }

        }
    }

    public void clickToggleStretch(View view) {
        myCustomerListViewModel.toggleExpand();
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // In the non-zero mode the click position is read as one ahead of the list index, so
        // position 3 opens element 2.
        if (from == 0) {
            bundle.putSerializable("group_user", groupUserListAll.get(position));
        } else {
            bundle.putSerializable("group_user", groupUserListAll.get(position - 1));
        }
        // The messenger travels with the detail request so that edits made there can return
        // through mHandler.
        new ActivityNavigator(this).openCustomerDetail(bundle, groupId, messenger);

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Writes the total into the header, so 12 shows as "共12人".
     */
    public void setAllNumbers(int all) {
        mHeaderBinding.nameView.setText("共" + all + "人");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for tracing and then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyCustomerListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart, resume, start and stop each report to the tracing library around the superclass
        // call and otherwise keep the default behaviour.
        NBSAppInstrumentation.activityRestartBeginIns(MyCustomerListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyCustomerListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyCustomerListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyCustomerListActivity.class.getName());
        super.onStop();
    }
}
