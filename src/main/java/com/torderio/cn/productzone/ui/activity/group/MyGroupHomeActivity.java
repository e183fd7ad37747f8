/*
 * Runs the group home screen, a pull-to-refresh article list topped by a header view whose
 * sections are filled through the public init methods below. onCreate sets up data binding and
 * creates GroupHomePresenter2, handing it this activity, the binding and the shared articleListAll
 * list. It then builds the toolbar and the refresh list, wraps GroupHomeAdapter in a header/footer
 * adapter carrying the header, and restores cached data. A pull resets pageNo to 1 and reloads the
 * whole dashboard through the presenter. Loading more increments pageNo and asks the presenter for
 * the next page of five articles. Tapping an article opens its detail screen by the id held in
 * articleListAll.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.GroupHomePresenter2;
import com.torderio.cn.productzone.databinding.ActivityMyGroupHomeBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.dashboard.SectionAD;
import com.torderio.cn.productzone.model.dashboard.SectionSubject;
import com.torderio.cn.productzone.model.dashboard.SectionSubjectItem;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.RoleShareHelper;
import com.torderio.cn.productzone.ui.adapter.GroupHomeAdapter;
import com.torderio.cn.productzone.ui.util.DashBoardUtils;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.CircleImageView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import mk.download.util.NetworkUtils;

/**
 * 社群主页
 */
@NBSInstrumented
public class MyGroupHomeActivity extends BaseActivity {

    /**
     * Field used by the NBS tracing hooks on this instrumented class; nothing in this class reads
     * it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * The one list passed to both GroupHomeAdapter and the presenter, and the item click handler
     * indexes into it. Replacing the field instead of changing its contents would cut it off from
     * the adapter and the presenter.
     */
    private List<Article> articleListAll = new ArrayList<>();

    private ActivityMyGroupHomeBinding mBinding;

    /**
     * Set in initBaseDataBinding, which must run before initRefreshView and getDataFromLocal
     * because both call into it.
     */
    private GroupHomePresenter2 myGroupHomeViewModel;

    private Resources mResources;

    private Context mContext;
    /**
     * Inflated once, then reused by addHeaderView. Every header init method does nothing while
     * this is still null.
     */
    private View headerView;

    private GroupHomeAdapter groupHomeAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before the int cast; for
     * example 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    public int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns the display width in pixels, taken from the current display metrics.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    private PullLoadMoreRecyclerView pullToRefreshView;

    /**
     * One-based page number: a refresh sets it to 1, each load-more adds 1, and getBGCListServer
     * turns it into a skip offset.
     */
    private int pageNo = 1;

    /**
     * Inflates the header only on the first call and keeps it in headerView. Passing a null parent
     * means the header gets its layout parameters from the list it is added to.
     */
    private void addHeaderView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.view_group_head, null, false);
        }
        // mAdapterHF must already exist here, which is why initRefreshView creates it before
        // calling this method.
        mAdapterHF.addHeader(headerView);
    }

    /**
     * @Title: initRefreshView
     * @Description: 初始化刷新控件
     */
    private void initRefreshView() {
        // Wires the list in a fixed order: the article adapter is built first and wrapped for
        // header support, then the wrapper is attached, and only then is the header added. The
        // presenter receives the wrapper rather than the inner adapter, so its updates go through
        // the header-aware adapter.
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.group_knowledge_none);
        groupHomeAdapter = new GroupHomeAdapter(articleListAll, R.layout.item_group_home_bgc_list, this);
        mAdapterHF = new HeaderFooterRecyclerAdapter(groupHomeAdapter);
        mAdapterHF.setHeaderEnabled(true);
        pullToRefreshView.setAdapter(mAdapterHF);
        addHeaderView();
        // Passes the wrapping adapter to the presenter when it exists, so later list updates reach
        // the adapter that holds the header.
        if (myGroupHomeViewModel != null)
            myGroupHomeViewModel.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {

            @Override
            public void onRefresh() {

                // When offline, the refresh is not sent and only the spinners are stopped, so the
                // widget does not stay in the refreshing state.
                if (NetworkUtils.isNetworkAvailable(MyGroupHomeActivity.this)) {
                    // A refresh starts paging over, so a later load-more asks for page 2 again.
                    pageNo = 1;
                    getDataFromServer();
                } else {
                    loadComplete();
                }
            }

            @Override
            public void onNoMore() {

            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request, so the first load-more after a
                // refresh asks for page 2, which is skip 5.
                pageNo++;
                // Load-more always passes false for the catalog flag.
                getBGCListServer(false);
            }
        });
        // Starts the first refresh from the widget itself; the pull listener is registered above
        // so it is already in place.
        pullToRefreshView.autoRefresh();
        pullToRefreshView.setAutoLoadMoreEnable(true);
        mAdapterHF.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HeaderFooterRecyclerAdapter parent, RecyclerView.ViewHolder holder,
                                    int position) {
                // Uses the adapter position directly as the index into articleListAll and opens
                // the detail screen by that article's id.
                gotoBGCArticleDetailScreen(articleListAll.get(position).getId());
            }
        });
    }

    /**
     * 加载完成
     */
    private void loadComplete() {
        // The null checks cover calls that arrive before the binding exists, such as a
        // network-change callback.
        if (mBinding != null && mBinding.recyclerView != null) {
            mBinding.recyclerView.setRefreshCompleted();
            mBinding.recyclerView.setLoadMoreCompleted(false);
        }
    }

    /**
     * 从服务器获取数据
     *
     * @Title: getDataFromServer
     * @Description: 从服务器获取数据
     */
    private void getDataFromServer() {
        // A refresh reloads the whole dashboard through the presenter, not just the article page.
        myGroupHomeViewModel.loadDashboard();
    }

    private void getBGCListServer(boolean isCataLog) {
        if (myGroupHomeViewModel != null) {
            // Page size is five: page 1 gives skip 0 and page 3 gives skip 10. The clamp keeps the
            // skip at 0 if pageNo ever drops to 0 or below.
            int skip = (pageNo - 1) * 5;

            if (skip < 0) {
                skip = 0;
            }

            myGroupHomeViewModel.loadBgcPage(isCataLog, skip);
        }
    }

    /**
     * @Title: initTopView
     * @Description: 初始化标题栏
     */
    private void initTopView() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(mResources.getString(R.string.group_home_title));
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Clears a group's unread badge after it is tapped, hiding the count only if it is still
     * visible.
     */
    private void groupCardNumberChange(TextView tv_new_read_count) {
        /**
         * 修改总数为0 判断数据有变化时在修改
         */
        if (tv_new_read_count.getVisibility() != View.GONE) {
            tv_new_read_count.setVisibility(View.GONE);
        }
        // Stores the current time under the key from FormatUtils, so the moment the groups were
        // last opened is recorded.
        PreferenceUtil2.saveLong(FormatUtils.getTimeStampKey(), System.currentTimeMillis());
    }

    /**
     * 打开分组详情页面
     */
    private void openGroupItemView(GroupActivityBean groupActivityBean) {

        // The group travels under the "group" key, the same key MyKnowledgeLibraryActivity reads
        // from its extras.
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", groupActivityBean);
        ActivityNavigator navigator = new ActivityNavigator(mContext);
        navigator.openCommunityGroup(bundle);
    }

    /**
     * 打开女神课堂
     */
    private void openGodLearingView(SectionSubjectItem item) {
        // Builds a SectionAD from the item so the item goes through the same routing as a banner
        // tap. An empty target type falls back to "ExternalUrl", while the id and URL are copied
        // as they are.
        SectionAD sectionAD = new SectionAD();
        if (StringUtils2.isEmpty(item.getTargetType())) {
            sectionAD.setTargetType("ExternalUrl");
        } else sectionAD.setTargetType(item.getTargetType());

        sectionAD.setTargetId(item.getId());
        sectionAD.setTargetUrl(item.getTargetUrl());
        DashBoardUtils.onBannerClick(this, sectionAD);
    }

    /**
     * 打开女神头条
     */
    private void openGroupTopAreaActivity(SectionAD ad) {
        DashBoardUtils.onBannerClick(this, ad);
    }

    /**
     * bgc列表标题初始化
     *
     * @param total
     */
    public void initBGCTitleView(String total) {
        if (headerView != null) {
            TextView tv_bgc_title = (TextView) headerView.findViewById(R.id.tv_bgc_title);
            tv_bgc_title.setText(total);
        }
    }

    /**
     * Fills the header's topic block with at most four tiles that share the row width equally.
     * Each tile opens its item through openGodLearingView.
     */
    public void initGodLearningView(SectionSubject sectionSubject) {
        // A null section or an empty item list hides the whole block. Otherwise the block is made
        // visible again.
        if (headerView == null) return;
        final LinearLayout ll_group_topic = (LinearLayout) headerView.findViewById(R.id.ll_group_topic);
        final LinearLayout ll_group_topic_base = (LinearLayout) headerView.findViewById(R.id.ll_group_topic_base);
        TextView tv_title_godlearning = (TextView) headerView.findViewById(R.id.tv_title_godlearning);
        if (sectionSubject == null) {
            ll_group_topic_base.setVisibility(View.GONE);
            return;
        }
        tv_title_godlearning.setText(sectionSubject.getTitle());
        List<SectionSubjectItem> itemList = sectionSubject.getItemList();
        if (!ListUtils.isNotEmpty(itemList)) {
            ll_group_topic_base.setVisibility(View.GONE);
            return;
        }
        ll_group_topic_base.setVisibility(View.VISIBLE);
        // Clearing the old tiles first lets this method run again on a refresh without adding
        // duplicates.
        ll_group_topic.removeAllViews();
        // Caps the list at four through a subList view; for example, six items show only the first
        // four.
        if (itemList.size() > 4) {
            itemList = itemList.subList(0, 4);
        }

        for (int i = 0; i < itemList.size(); i++) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.view_group_third, null, false);
            final SectionSubjectItem sectionSubjectItem = itemList.get(i);
            ImageView img_top = (ImageView) view.findViewById(R.id.img_top);
            img_top.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(sectionSubjectItem.getImgUrl(), R.drawable.default_placeholder, img_top);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(sectionSubjectItem.getTitle());
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    openGodLearingView(sectionSubjectItem);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            ll_group_topic.addView(view);
            // The tile was inflated without a parent, so it has LinearLayout parameters only after
            // addView. That is why this cast comes after the add.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Weight 1 with zero width divides the row equally: four tiles take a quarter each and
            // two tiles take half each.
            linearParams.weight = 1;
            linearParams.width = 0;
            view.setLayoutParams(linearParams);
        }
    }

    /**
     * 女神列表布局初始化
     *
     * @param groupActivityBeens
     */
    public void initGroupNvShenView(List<GroupActivityBean> groupActivityBeens) {
        // Fills the second group list in the header. The whole section opens one fixed screen when
        // tapped, and its rows get no listeners of their own. The unread badge and member count
        // are always hidden here.
        if (headerView != null) {
            LinearLayout ll_group_base_nvshen = (LinearLayout) headerView.findViewById(R.id.ll_group_list_base_nvshen);
            final LinearLayout ll_group_list_nvshen = (LinearLayout) headerView.findViewById(R.id.ll_group_list_nvshen);

            ll_group_base_nvshen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    ActivityNavigator navigator = new ActivityNavigator(MyGroupHomeActivity.this);
                    navigator.openImageOnly((byte) 1);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // A null or empty list hides the section. Otherwise the old rows are cleared and
            // rebuilt.
            if (ListUtils.isNotEmpty(groupActivityBeens)) {
                ll_group_base_nvshen.setVisibility(View.VISIBLE);
                ll_group_list_nvshen.removeAllViews();
                for (int i = 0; i < groupActivityBeens.size(); i++) {
                    final GroupActivityBean groupActivityBean = groupActivityBeens.get(i);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_group_head_grouplist, null, false);
                    CircleImageView img_group_head = (CircleImageView) view.findViewById(R.id.img_group_head);
                    GlideUtil.loadImage(groupActivityBean.getImageUrl(), R.mipmap.default_avatar, img_group_head);
                    TextView tv_new_read_count = (TextView) view.findViewById(R.id.tv_new_read_count);
                    tv_new_read_count.setVisibility(View.GONE);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    tv_title.setText(groupActivityBean.getGroupName());
                    TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
                    tv_number.setVisibility(View.GONE);
                    View view_line = view.findViewById(R.id.view_line);
                    // Hides the divider under the last row only.
                    if (i == groupActivityBeens.size() - 1) {
                        view_line.setVisibility(View.GONE);
                    }
                    ll_group_list_nvshen.addView(view);
                }
            } else {
                ll_group_base_nvshen.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 社群布局初始化
     *
     * @param groupActivityBeens
     */
    public void initGroupView(List<GroupActivityBean> groupActivityBeens) {
        // Fills the joined-groups list in the header. Each row shows the avatar, name, member
        // count and an unread badge, and tapping a row opens that group.
        if (headerView != null) {
            LinearLayout ll_group_base = (LinearLayout) headerView.findViewById(R.id.ll_group_list_base);
            final LinearLayout ll_group_list = (LinearLayout) headerView.findViewById(R.id.ll_group_list);
            if (ListUtils.isNotEmpty(groupActivityBeens)) {
                ll_group_base.setVisibility(View.VISIBLE);
                ll_group_list.removeAllViews();
                for (int i = 0; i < groupActivityBeens.size(); i++) {
                    final GroupActivityBean groupActivityBean = groupActivityBeens.get(i);

                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_group_head_grouplist, null, false);
                    CircleImageView img_group_head = (CircleImageView) view.findViewById(R.id.img_group_head);
                    GlideUtil.loadImage(groupActivityBean.getImageUrl(), R.mipmap.default_avatar, img_group_head);
                    final TextView tv_new_read_count = (TextView) view.findViewById(R.id.tv_new_read_count);
                    // The badge shows FormatUtils' formatted latest-card count and is hidden when
                    // that text comes back empty.
                    String countStr = FormatUtils.formatCount(groupActivityBean.getLatestCardCount());
                    if (StringUtils2.isNotEmpty(countStr)) {
                        tv_new_read_count.setText(countStr);
                    } else {
                        tv_new_read_count.setVisibility(View.GONE);
                    }

                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    tv_title.setText(groupActivityBean.getGroupName());
                    TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
                    // Member count followed by the "人" suffix.
                    tv_number.setText(groupActivityBean.getUserCount() + "人");
                    View view_line = view.findViewById(R.id.view_line);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Opens the group first, then clears the badge and records the time.
                            openGroupItemView(groupActivityBean);
                            groupCardNumberChange(tv_new_read_count);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    if (i == groupActivityBeens.size() - 1) {
                        view_line.setVisibility(View.GONE);
                    }
                    ll_group_list.addView(view);
                }
            } else {
                ll_group_base.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 女神头条布局初始化
     *
     * @param sectionSubjectItems
     */
    public void initTopAreaView(List<SectionAD> sectionSubjectItems) {
        // Fills the top-area row with at most three tiles, each weighted equally with a 10 dp left
        // margin. A null or empty list hides the block, and so does any null entry met in the
        // loop.
        if (headerView != null) {
            final LinearLayout ll_group_top_area = (LinearLayout) headerView.findViewById(R.id.ll_group_top_area);
            LinearLayout ll_group_top_area_base = (LinearLayout) headerView.findViewById(R.id.ll_group_top_area_base);
            if (ListUtils.isNotEmpty(sectionSubjectItems)) {
                ll_group_top_area_base.setVisibility(View.VISIBLE);
                ll_group_top_area.removeAllViews();
                // Keeps only the first three entries, so five entries show tiles for the first
                // three.
                if (sectionSubjectItems.size() > 3) {
                    sectionSubjectItems = sectionSubjectItems.subList(0, 3);
                }

                for (int i = 0; i < sectionSubjectItems.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_group_head_toparea, null, false);
                    final SectionAD sectionAD = sectionSubjectItems.get(i);
                    final int index = i;
                    if (sectionAD != null) {
                        ImageView img_top = (ImageView) view.findViewById(R.id.img_top);
                        GlideUtil.loadImage(sectionAD.getImgUrl(), R.drawable.default_placeholder, img_top);
                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                        tv_title.setText(sectionAD.getTitle());
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                // Without one of the entry's user roles, the tap shows an alert
                                // instead of opening the entry. The first tile uses its own
                                // message and the others share another.
                                if (RoleShareHelper.hasAnyRole(sectionAD.getUserRoles())) {
                                    openGroupTopAreaActivity(sectionAD);
                                } else {
                                    if (index == 0)
                                        AppUtil.showAlertDialog(MyGroupHomeActivity.this, getResources().getString(R.string.group_authority_regard));
                                    else
                                        AppUtil.showAlertDialog(MyGroupHomeActivity.this, getResources().getString(R.string.group_authority));
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                        ll_group_top_area.addView(view);
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                        linearParams.weight = 1;
                        linearParams.width = 0;
                        // The 10 dp left margin goes through dpToPx, so at density 3 it becomes 30
                        // px.
                        linearParams.setMargins(dpToPx(10), 0, 0, 0);
                        view.setLayoutParams(linearParams);
                    } else {
                        ll_group_top_area_base.setVisibility(View.GONE);
                    }
                }
            } else {
                ll_group_top_area_base.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 从本地获取数据
     *
     * @Title: getDataFromLocal
     */
    private void getDataFromLocal() {
        // Shows cached data from the presenter before the first server refresh completes.
        myGroupHomeViewModel.restoreFromCache();
    }


    @Override
    public void onNetWorkChange(boolean isWorkFlag) {
        super.onNetWorkChange(isWorkFlag);

        // Losing the network stops the refresh and load-more spinners; regaining it does nothing
        // here.
        if (!isWorkFlag) {
            loadComplete();
        }
    }

    /**
     * The binding must be set before the presenter is created, because the presenter takes
     * mBinding and the shared list.
     */
    private void initBaseDataBinding() {
        mContext = this;
        mResources = mContext.getResources();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_group_home);
        myGroupHomeViewModel = new GroupHomePresenter2(this, mBinding, articleListAll);
        mBinding.setSection(myGroupHomeViewModel);
    }

    private void initBaseView() {
        initTopView();
        initRefreshView();
    }

    /**
     * 进入BGC文章详情页面
     *
     * @param cardId
     */
    private void gotoBGCArticleDetailScreen(String cardId) {

        Article article = new Article();
        article.setId(cardId);
        ActivityNavigator navigator = new ActivityNavigator(mContext);
        navigator.openArticleDetail(article);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order: binding and presenter first, then the toolbar and list, which use them, then the
        // cached data.
        NBSTraceEngine.startTracing(MyGroupHomeActivity.class.getName());
        super.onCreate(savedInstanceState);

        initBaseDataBinding();
        initBaseView();

        getDataFromLocal();
        // Reports the page view under this page name.
        collectPage("Goddess: Home Page", null);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The remaining lifecycle and key overrides only wrap the super call with NBS timing
        // hooks.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyGroupHomeActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyGroupHomeActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyGroupHomeActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyGroupHomeActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyGroupHomeActivity.class.getName());
        super.onStop();
    }

}
