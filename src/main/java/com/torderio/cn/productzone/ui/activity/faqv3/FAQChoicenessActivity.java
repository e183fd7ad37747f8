/*
 * Lists articles for the id passed in the intent in a pull-to-refresh RecyclerView, with
 * ArticleListPresenter loading them into an articles list that both the adapter and the presenter
 * hold. Pull-down and load-more call loadActivityArticles with true or false. Clicks come back to
 * this activity: the back button, a like button whose position comes from a view tag, and item
 * views tagged with an Article, which are tracked and open the article detail. Returning from the
 * detail with request 7654 and result 7655 syncs the returned article into the list. The "title"
 * extra sets the page title and decides which tracking events fire.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.hp.eos.android.service.DeviceServiceImpl;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.faq.ArticleListPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.ActivityFaqMainv3Binding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.adapter.faqv3.FaqChoicenessAdapter;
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
import java.util.List;

/**
 * 精选文章列表
 */
@NBSInstrumented
public class FAQChoicenessActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ActivityFaqMainv3Binding mBinding;
    public ArticleListPresenter mViewModel;
    /**
     * id starts as "" but is replaced in onCreate by getStringExtra, which may return null. title
     * is filled in initTopBar.
     */
    String id = "", title;

    /**
     * One list instance is handed to both the adapter and the presenter, so the presenter's loads
     * appear through the adapter.
     */
    private List<Article> articles;      //推荐列表
    private FaqChoicenessAdapter mAdapter;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private boolean isfavor;
    private Context mContext;
    private Resources mResources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FAQChoicenessActivity.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        mResources = mContext.getResources();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_faq_mainv3);
        mViewModel = new ArticleListPresenter(this);
        id = getIntent().getStringExtra("id");
        // The binding is passed to the presenter before initView hands it the adapter and list.
        mViewModel.setView(mBinding);      //数据绑定类初始化
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * 初始化Toolbar
     */
    private void initTopBar() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(layout);
        // The top margin equals the status bar height because setStatusBarStyle makes the status
        // bar translucent, so the action bar would otherwise sit under it.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();  //根据状态栏高度设置间隙
        // title is read here and used later in initView and onClick, so initTopBar must run before
        // them.
        title = getIntent().getStringExtra("title");
        params.topMargin = DeviceServiceImpl.getstatusBarHeight();

        setPageTitle(title);
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_blue), "", this);
    }


    private void initView() {

        articles = new ArrayList<>();
        PullLoadMoreRecyclerView pullRef = mBinding.recyclerView;
        pullRef.setLinearLayout();
        pullRef.setEmptyViewContent(R.mipmap.search_empty, R.string.faq_my_all_qa_prompt);  //设置无结果时展示的图片和文案
        mAdapter = new FaqChoicenessAdapter(mContext, articles, this);
        // Wraps the article adapter to add a footer. The RecyclerView and the presenter use this
        // wrapper, while onActivityResult notifies the inner adapter.
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mAdapterHF.setFooterEnabled(true);
        pullRef.setAdapter(mAdapterHF);
        mBinding.recyclerView.setLoadMoreEnable(true);
        mViewModel.setListData(mAdapterHF, articles);

        pullRef.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onLoadMore() {
                // The flag is false for load-more and true for pull-down refresh, and both use the
                // same id.
                mViewModel.loadActivityArticles(FAQChoicenessActivity.this.id, false);
            }

            @Override
            public void onRefresh() {
                mViewModel.loadActivityArticles(FAQChoicenessActivity.this.id, true);
            }

            @Override
            public void onNoMore() {

            }
        });
        // Called only after the pull listener is attached, so the callbacks above are in place.
        pullRef.autoRefresh();
        mBinding.recyclerView.setAutoLoadMoreEnable(true);

        // The list-page view event is tracked only when title differs from the choiceness label
        // string.
        if(!getResources().getString(R.string.sport_video_list_choiceness_lable).equals(title)){
            TrackReporter.getInstance().viewSelectArticleListPage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //详情页返回时同步文章状态
        if (requestCode == 7654 && resultCode == 7655) {
            // Assumes the detail page returned an Intent with this result; a null data would throw
            // here.
            Article article = (Article) data.getSerializableExtra("article");
            if (article != null) {
                // The presenter updates its copy of the article, and then the inner adapter is
                // told to redraw.
                mViewModel.syncArticle(article);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    public void setIsfavor(boolean view) {
        isfavor = view;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:   //返回
                finish();
                break;
            case R.id.txt_choiseness_like:    // 点赞
                // Expects an Integer position tag under this key; if the tag is missing, the
                // unboxing throws.
                final int pos = (int) v.getTag(R.id.txt_choiseness_like);
                mViewModel.onFavoriteClick(pos);
                break;
        }

        //条目item埋点
        if (v.getTag(R.layout.item_choiseness_list) != null) {
            if (v.getTag(R.layout.item_choiseness_list) instanceof Article) {
                Article article = (Article) v.getTag(R.layout.item_choiseness_list);

                // The choiceness label title selects one detail-tracking event, and any other
                // title selects the other.
                if (getResources().getString(R.string.sport_video_list_choiceness_lable).equals(title)) {
                    TrackReporter.getInstance().trackSelectArticleDetail(article.getId(), article.getTitle());
                } else {
                    TrackReporter.getInstance().trackBgcArticleDetail(article.getId(), article.getTitle());
                }

                // A new navigator is built for each item click.
                ActivityNavigator mAppNavigator = new ActivityNavigator(mContext);
                mAppNavigator.openArticleDetailWithScroll(article, true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FAQChoicenessActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQChoicenessActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        //透明化状态栏
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQChoicenessActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQChoicenessActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQChoicenessActivity.class.getName());
        super.onStop();
    }

}
