/*
 * Shows a pull-to-refresh list of Article items for the customer whose id arrives in the
 * "customerId" intent extra. A ConsultantArticlesPresenter receives the binding, the header/footer
 * adapter and the backing list, and fills that list when loadConsultantArticles runs.
 * Pull-to-refresh passes true and load-more passes false, each with the same customerId. Tapping
 * an item looks the article up in the list by position and hands it to the presenter's
 * accountStore to open its detail.
 */
package com.torderio.cn.productzone.ui.activity.myinfosv2;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.RecyclerOnlyBinding;
import com.torderio.cn.productzone.mine.ConsultantArticlesPresenter;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.adapter.myv2.MyCustomerShareRecyclerAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;

@NBSInstrumented
public class MyCustomerShareListActivity extends BaseActivity implements View.OnClickListener{

    public NBSTraceUnit _nbs_trace;
    private MyCustomerShareRecyclerAdapter mAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    /**
     * Backing list shared by the inner adapter and by the presenter through bindArticles; item
     * clicks index into it by position.
     */
    private ArrayList<Article> mListData = new ArrayList<>();
    private RecyclerOnlyBinding mBinding;
    private ConsultantArticlesPresenter mViewModel;
    /**
     * Taken from the intent. It is null if the extra is absent, and it is passed unchanged to
     * every load.
     */
    private String customerId;

    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.my_customer_share_title));
        getmActionBar().findViewById(R.id.view_line).setVisibility(View.GONE);
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_black_arrow),
                "", this);
    }

    private void initView() {
        PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setLinearLayout();
        recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_content);
        mAdapter = new MyCustomerShareRecyclerAdapter(this, mListData);
        // The inner adapter also gets the presenter's articleMap, so mViewModel must be created
        // before initView runs.
        mAdapter.setArticlesBeanHashMap(mViewModel.articleMap);
        // The RecyclerView holds this wrapper, not the inner adapter, and the item click listener
        // is attached to it.
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        recyclerView.setAdapter(mAdapterHF);
        recyclerView.setLoadMoreEnable(true);

        // Gives the presenter the wrapper adapter and the list, so loaded articles land in
        // mListData and redraw through mAdapterHF.
        mViewModel.bindArticles(mAdapterHF, mListData);
        recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                mViewModel.loadConsultantArticles(true,customerId);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadConsultantArticles(false,customerId);
            }

            @Override
            public void onNoMore() {}
        });

        // Starts the first load through onRefresh without waiting for a pull; auto load-more is
        // then turned on for scrolling to the end.
        recyclerView.autoRefresh();
        recyclerView.setAutoLoadMoreEnable(true);

        mAdapterHF.setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HeaderFooterRecyclerAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                // The adapter position is used directly as the index into mListData.
                Article article = mListData.get(position);

                mViewModel.accountStore.openArticleDetail(article);
            }
        });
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyCustomerShareListActivity.class.getName());
        super.onCreate(savedInstanceState);
        // customerId is read here, before initView's autoRefresh issues the first load with it.
        customerId = getIntent().getStringExtra("customerId");
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_counselor);
        // The presenter is created and bound before initView, which uses its articleMap,
        // bindArticles and loads.
        mViewModel = new ConsultantArticlesPresenter(this);
        mViewModel.setBinding(mBinding);

        initTopBar();
        initView();
        setStatusBarStyle();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyCustomerShareListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyCustomerShareListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MyCustomerShareListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyCustomerShareListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyCustomerShareListActivity.class.getName());
        super.onStop();
    }
}
