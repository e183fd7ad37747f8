/*
 * Shows one comment together with its child comments in a pull-to-refresh list. onCreate reads the
 * comment id, article id, comment count and child count from the intent, creates a
 * CommentChildPresenter for the article, and gives it the counts and the binding. initView then
 * wraps UBGCCommentRecyclerAdapter, which is built on the presenter's commentList2, in a
 * header/footer adapter that has an inflated header view, and gives the presenter the header, both
 * adapters and the list. A refresh reloads the parent comment and the first batch of children, and
 * load-more asks for more children. When the network is lost, loadError swaps the list for an
 * error panel, and a tap on that panel triggers a refresh only while the network is connected.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.AcUbgcCommentDetailBinding;
import com.torderio.cn.productzone.ui.adapter.UBGCCommentRecyclerAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.article.CommentChildPresenter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

@NBSInstrumented
public class BUGCCommentDetailActivity extends BaseActivity {
    public NBSTraceUnit _nbs_trace;

    private AcUbgcCommentDetailBinding mBinding;

    private Context mContext;

    public CommentChildPresenter mViewModel;

    /**
     * UBGC CommentList Adapter
     */
    private UBGCCommentRecyclerAdapter mAdapter;

    private HeaderFooterRecyclerAdapter mAdapterHF;

    public View headerView;

    private String articleId;

    private String id;

    private int commentCount;

    private int childCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(BUGCCommentDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.ac_ubgc_comment_detail);
        id = getIntent().getStringExtra("id");
        articleId = getIntent().getStringExtra("articleID");
        // A missing comment_count or child_count defaults to 0.
        commentCount = getIntent().getIntExtra("comment_count", 0);
        childCount = getIntent().getIntExtra("child_count", 0);
        mBinding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                BUGCCommentDetailActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mViewModel = new CommentChildPresenter(this, articleId);
        mViewModel.setCommentCount(commentCount);
        mViewModel.setPosition(childCount);
        mViewModel.setBinding(mBinding);
        // onLoad runs before initView, so at this point the presenter has not yet received the
        // header view, the adapters or the recycler view.
        mViewModel.onLoad();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        PullLoadMoreRecyclerView pullToRefreshView = mBinding.recyclerView;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(
                R.mipmap.search_empty, R.string.none_comment);
        // The same commentList2 reference goes to the adapter here and back to the presenter
        // through bindViews below.
        mAdapter = new UBGCCommentRecyclerAdapter(mViewModel.commentList2, mContext);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mAdapterHF.setHeaderEnabled(true);
        // Inflated with a null parent, so the layout_ attributes on the root of the XML are not
        // applied to the header view.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.item_ubgc_comment_layout, null, false);
        mAdapterHF.addHeaderView(headerView);
        mViewModel.bindViews(headerView, mAdapter, mAdapterHF, mViewModel.commentList2);
        mAdapter.setViewModel(mViewModel);
        pullToRefreshView.setAdapter(mAdapterHF);
        pullToRefreshView.setLoadMoreEnable(true);
        mViewModel.setRecyclerView(mBinding.recyclerView);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Undoes what loadError did: restores the normal background, shows the list again
                // and hides the no-network panel before loading.
                mBinding.listContainer.setBackgroundColor(getResources().getColor(R.color.color_f8f8fa));
                mBinding.recyclerView.setVisibility(View.VISIBLE);
                findViewById(R.id.net_none_lay).setVisibility(View.GONE);

                mViewModel.loadParentComment(id);
                // The second argument is true for a refresh and false for load-more, and both
                // calls use the comment id from the intent.
                mViewModel.loadChildComments(id, true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.loadChildComments(id, false);
            }

            @Override
            public void onNoMore() {
            }
        });
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
        // Called after setOnPullListener, so the listener is already in place when this first
        // refresh is requested.
        pullToRefreshView.autoRefresh(100);
    }

    /**
     * The last connectivity state reported through onNetWorkChange. It starts as true, and the
     * retry tap in loadError reads it.
     */
    private boolean isConnect = true;

    @Override
    public void onNetWorkChange(boolean isConnect) {
        super.onNetWorkChange(isConnect);
        this.isConnect = isConnect;
        // Only losing the connection changes the screen here. Regaining it just updates the flag,
        // so a reload waits for the user to tap the error panel.
        if (!isConnect) {
            loadError();
        }
    }

    /**
     * Hides the list, shows net_none_lay on the light background, sets the retry text, and
     * installs a new click listener each time it is called, replacing the previous one.
     */
    public void loadError() {
        mBinding.recyclerView.setVisibility(View.GONE);
        mBinding.listContainer.setBackgroundColor(getResources()
                .getColor(R.color.color_ebf1f7));
        findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (!isConnect) {
                            // The instrumentation exit call is made before the early return, so
                            // every enter call is matched by an exit call even when the tap is
                            // ignored.
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // The retry goes through the recycler view's autoRefresh, which reaches
                        // onRefresh above, and onRefresh puts the list back in place of the error
                        // panel.
                        mBinding.recyclerView.autoRefresh(100);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
        ((TextView) findViewById(R.id.error_text))
                .setText(R.string.net_error_again_loading);
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BUGCCommentDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BUGCCommentDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BUGCCommentDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BUGCCommentDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BUGCCommentDetailActivity.class.getName());
        super.onStop();
    }
}
