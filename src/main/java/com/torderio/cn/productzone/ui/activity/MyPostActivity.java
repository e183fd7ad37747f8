/*
 * Lists the user's own posts in a pull-to-refresh list driven by MyPostListPresenter. onCreate
 * builds the binding and the presenter and gives the presenter the binding and profile. initView
 * then creates mDatas and shares that one list with the adapter and the presenter, so the
 * presenter's loads change what the adapter shows. Cached articles are loaded first, then
 * autoRefresh is called once the pull listener is set; pull-down maps to loadArticles(true) and
 * load-more to loadArticles(false). Results from another screen and delete callbacks edit mDatas
 * in place and redraw.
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
import com.torderio.cn.productzone.databinding.ActivityMyPostBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.adapter.UserArticleAdapter;
import com.torderio.cn.productzone.ui.util.MyPostDeleteListener;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.viewmodel2.MyPostListPresenter;
import com.torderio.videolive.ActivityLifeManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

@NBSInstrumented
public class MyPostActivity extends BaseActivity implements View.OnClickListener, MyPostDeleteListener {

    public NBSTraceUnit _nbs_trace;
    private ActivityMyPostBinding mBinding;
    private MyPostListPresenter mViewModel;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private UserArticleAdapter mAdapter;

    /**
     * Created in initView and passed to both the adapter and the presenter, so edits from either
     * side show in the list.
     */
    private ArrayList<Article> mDatas;

    private void initTopBar() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(titleBar);

        this.setPageTitle(getString(R.string.tab_my_posts));

        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "",
                this);
    }

    /**
     * The order matters. The presenter must already exist, which onCreate ensures. bindAdapter
     * runs before loadCachedArticles so cached rows go into the bound list, and the pull listener
     * is set before autoRefresh.
     */
    private void initView() {
        mDatas = new ArrayList<>();
        pullToRefreshView = mBinding.recyclerList;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.timeline_none_prompt);

        mAdapter = new UserArticleAdapter(this, mDatas, mViewModel);
        mAdapter.setMyPostDeleteListener(this);
        // The header/footer wrapper is what the list view and the presenter hold; the inner
        // adapter is still notified directly in changeArticle and onMyPostDelete.
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);

        mViewModel.bindAdapter(mAdapterHF, mDatas);
        pullToRefreshView.setLoadMoreEnable(true);
        mViewModel.loadCachedArticles();

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            public void onLoadMore() {
                mViewModel.loadArticles(false);
            }

            @Override
            public void onRefresh() {
                mViewModel.loadArticles(true);
            }

            @Override
            public void onNoMore() {
            }

        });
        pullToRefreshView.autoRefresh();

        pullToRefreshView.setAutoLoadMoreEnable(true);
    }

    /**
     * Replaces the entry at the presenter's selectedPosition, or removes it when article is null.
     * With [a,b,c,d] and position 2, null gives [a,b,d] and article x gives [a,b,x,d].
     */
    public void changeArticle(Article article) {
        mDatas.remove(mViewModel.selectedPosition);
        if (article != null) {
            mDatas.add(mViewModel.selectedPosition, article);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 231 with RESULT_OK and non-null data is handled. A missing
            // "article" extra casts to null, which removes the selected post.
            if (requestCode == 231) {
                if (data != null) {
                    Serializable articleSerializable = data
                            .getSerializableExtra("article");
                    Article article = (Article) articleSerializable;
                    changeArticle(article);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // ActivityLifeManager may consume the back press, in which case the screen stays open.
        if (ActivityLifeManager.doBackKeyDown()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode,MyPostActivity.class.getName());
	return super.onKeyDown(keyCode, event);
}
    
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(MyPostActivity.class.getName());
	super.onStart();
	NBSAppInstrumentation.activityStartEndIns();
}
	public void onRestart(){
		NBSAppInstrumentation.activityRestartBeginIns(MyPostActivity.class.getName());
	super.onRestart();
	NBSAppInstrumentation.activityRestartEndIns();
}
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(MyPostActivity.class.getName());
	super.onStop();
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	NBSTraceEngine.startTracing(MyPostActivity.class.getName());
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_my_post);
        // The presenter is created before initView because initView passes it to the adapter and
        // binds the list to it.
        mViewModel = new MyPostListPresenter(this);
        mBinding.setViewModel(mViewModel);
        mViewModel.setBinding(mBinding);
        mViewModel.setProfile(MainApplication.getInstance().getProfile2());

        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onMyPostDelete() {

        // When the last post has been deleted the list is reloaded through autoRefresh; otherwise
        // the rows are just redrawn.
        if (mDatas != null && mDatas.size() == 0) {
            pullToRefreshView.autoRefresh();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onResume(){
		NBSAppInstrumentation.activityResumeBeginIns(MyPostActivity.class.getName());
	super.onResume();
        // Reports the page name on every resume.
        collectPage("My:Article Page", null);
	NBSAppInstrumentation.activityResumeEndIns();
}
}
