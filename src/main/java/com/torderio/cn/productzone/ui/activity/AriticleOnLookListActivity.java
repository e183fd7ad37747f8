/*
 * Lists the users who looked at an article, loaded page by page with pull-to-refresh. onCreate
 * reads articleID and group from the intent, then sets the content view and the presenter, then
 * the top bar, and finally the list. That order matters: the presenter is given
 * mGroupActivityBean, and the top bar reads mResources, which initViewModel sets. The presenter
 * and ArticleOnLookAdapter share the list groupUsersAll. The activity itself tracks the page
 * number and passes it with articleId on each presenter request.
 */
package com.torderio.cn.productzone.ui.activity;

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
import com.torderio.cn.productzone.databinding.AcRecycleviewWithRefreshBinding;
import com.torderio.cn.productzone.model.article.ArticleShareLookersResponse;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.ui.adapter.ArticleOnLookAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.article.ShareLookersPresenter;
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
public class AriticleOnLookListActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private AcRecycleviewWithRefreshBinding mBinding;
    private Resources mResources;
    private Context mContext;
    private ShareLookersPresenter mViewModel;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private ArticleOnLookAdapter articleOnLookAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;

    /**
     * The same instance is passed to both the presenter and the adapter, so rows added to it are
     * the rows the adapter shows.
     */
    private List<ArticleShareLookersResponse.ListBean> groupUsersAll = new ArrayList<>();//所有页面成员
    /**
     * Page numbers start at 1. After a refresh and two pull-ups, for example, the value is 3.
     */
    private int pageNo = 1;
    /**
     * getIntentData overwrites this with the articleID extra, which is null if the intent does not
     * carry it.
     */
    private String articleId = "";
    private GroupActivityBean mGroupActivityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AriticleOnLookListActivity.class.getName());
        super.onCreate(savedInstanceState);
        // This has to run first, because initViewModel passes mGroupActivityBean to the presenter.
        getIntentData();
        initViewModel();
        // Runs after initViewModel, because it reads mResources and the action bar view, and both
        // exist only after that call.
        initTopView();
        initRefreshView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initRefreshView() {
        pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        // The empty-list text is parsed as HTML, so the string resource may contain markup.
        Spanned spanned = Html.fromHtml(this.getString(R.string.group_customer_list_empty_read));
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, spanned);
        articleOnLookAdapter = new ArticleOnLookAdapter(this, groupUsersAll);
        mAdapterHF = new HeaderFooterRecyclerAdapter(articleOnLookAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);
        mViewModel.setAdapter(mAdapterHF);
        // The presenter gets both the wrapper adapter and the list view itself.
        mViewModel.setRecyclerView(pullToRefreshView);
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setAutoLoadMoreEnable(true);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and passes true to mark it as a refresh.
                pageNo = 1;
                mViewModel.loadLookers(articleId, pageNo, true);
            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request and is not changed again here, so
                // successive pull-ups ask for pages 2, 3 and so on.
                pageNo++;
                mViewModel.loadLookers(articleId, pageNo, false);
            }

            @Override
            public void onNoMore() {

            }
        });
        // Called last, once the adapter, the presenter wiring and the listener are all set.
        pullToRefreshView.autoRefresh();
    }

    private void initTopView() {
        setActionBar((RelativeLayout) this.findViewById(R.id.layout_action_bar));
        setPageTitle(mResources.getString(R.string.onlook_title));

        // The anonymous listener only finishes the activity, with the NBS enter and exit calls
        // around it.
        this.setLeftButton1(this.getResources().getDrawable(R.mipmap.topbar_back_white), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initViewModel() {
        mContext = this;
        mResources = mContext.getResources();
        // The binding has to exist before initTopView calls findViewById and before
        // initRefreshView reads mBinding.recyclerView.
        mBinding = DataBindingUtil.setContentView(this, R.layout.ac_recycleview_with_refresh);
        mViewModel = new ShareLookersPresenter(this, groupUsersAll);
        mViewModel.setGroup(mGroupActivityBean);
    }

    private void getIntentData() {
        articleId = getIntent().getStringExtra("articleID");
        // The cast result is null when the intent has no group extra, and that null is what
        // reaches the presenter.
        mGroupActivityBean = (GroupActivityBean) getIntent().getSerializableExtra("group");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AriticleOnLookListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AriticleOnLookListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AriticleOnLookListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AriticleOnLookListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AriticleOnLookListActivity.class.getName());
        super.onStop();
    }
}
