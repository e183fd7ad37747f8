/*
 * Lists recommended articles under a pull-to-refresh view whose header holds an ad banner.
 * initView wraps a UBGCAdapter in a HeaderFooterRecyclerAdapter and gives both the wrapper and the
 * shared mArticleList to RecommendReadPresenter. It then shows cached articles and starts a
 * refresh that asks the presenter for ads and recommended topics. updateHeader rebuilds the banner
 * from an ADListResponse when it is called, and articles returned from a launched screen come back
 * through onActivityResult to be merged by the presenter.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.activityarticle.RecommendReadPresenter;
import com.torderio.cn.productzone.databinding.ArticleListBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.dashboard.AD;
import com.torderio.cn.productzone.model.topic.ADListResponse;
import com.torderio.cn.productzone.ui.adapter.UBGCAdapter;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.banner.NetworkImageHolderView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.banner.ConvenientBanner;
import com.teltator.banner.holder.HolderCreator;
import com.teltator.banner.listener.OnItemClickListener;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 -> 推荐阅读 列表
 */
@NBSInstrumented
public class RecommendReadActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private RecommendReadPresenter mViewModel;
    private Resources mResources;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private ArticleListBinding mBinding;//数据绑定核心类
    private Context mContext;//上下文对象
    /**
     * The same list instance goes to the adapter and to the presenter, so the items the presenter
     * puts in it are the rows the adapter shows.
     */
    private List<Article> mArticleList;//数据源
    private UBGCAdapter mAdapter;//主适配器对象
    /**
     * Inflated in initView. updateHeader looks up the banner inside it, so updateHeader depends on
     * initView having run.
     */
    private View headerView;//顶部布局
    private HeaderFooterRecyclerAdapter mAdapterHF;//带顶部布局的适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(RecommendReadActivity.class.getName());
        super.onCreate(savedInstanceState);
        // mContext and mResources are set first because initTopBar and initView both use them.
        mContext = this;
        mResources = mContext.getResources();
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recommend_read);
        mViewModel = new RecommendReadPresenter(this);
        mBinding.setArticleListModel(mViewModel);
        // The binding is handed to the presenter before initView starts any loading.
        mViewModel.setBinding(mBinding);
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RecommendReadActivity.class.getName());
        super.onResume();
        collectPage("Home:Recommend Page", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(getString(R.string.recommend_read_title));
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    private void initView() {
        mArticleList = new ArrayList<>();
        //下拉刷新控件相关配置
        pullToRefreshView = mBinding.pullToRefresh;
        pullToRefreshView.setLinearLayout();
        mAdapter = new UBGCAdapter(mContext, mArticleList, mViewModel);
        // The wrapper lets a header view sit above the article rows. The list view and the
        // presenter both get the wrapper, not mAdapter.
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);
        mViewModel.setData(mAdapterHF, mArticleList);
        pullToRefreshView.setLoadMoreEnable(true);
        // Cached articles fill the list before the network refresh that starts at the end of
        // initView.
        mViewModel.loadCachedArticles();
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Both a pull and the autoRefresh call below reload the banner ads and the
                // recommended topics together.
                mViewModel.loadAds();
                mViewModel.loadRecommendTopics();
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onNoMore() {

            }
        });

        // Inflated without a parent; addHeaderView puts it above the articles.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_recommend_read, null, false);
        mAdapterHF.addHeaderView(headerView);
        // Triggers the first refresh only after the header exists, so the first ad data has a
        // banner to fill.
        pullToRefreshView.autoRefresh();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_left_1: {
                finish();
                break;
            }
            default: {
                break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 7655 for request 7654 is read. In that case the "article" extra is
        // merged, and every other result is ignored.
        if (requestCode == 7654) {
            if (resultCode == 7655) {
                Article article = (Article) data.getSerializableExtra("article");
                if (article != null) {
                    mViewModel.syncArticle(article);
                    // Redraws the rows once syncArticle has been given the returned article.
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 更新顶部轮播布局
     *
     * @param responseBean 顶部轮播布局数据源
     */
    public void updateHeader(ADListResponse responseBean) {
        List<String> picList = new ArrayList<>();
        // One picture URI per ad, kept in ad order, so a banner position matches the same position
        // passed to toggleFavoriteAt.
        for (AD ad : responseBean.getAdList()) {
            picList.add(ad.getURI());
        }
        ConvenientBanner convenientBanner = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
        int widthPix = ScreenUtils.getScreenWidth(this);
        params.width = widthPix;
        // Keeps the banner at 0.36 of the screen width, at full width. Example: a 1080 px screen
        // gives (int) 388.8 = 388 px of height.
        params.height = (int) (0.36f * widthPix);
        convenientBanner.setLayoutParams(params);
        convenientBanner.setPtrClassicFrameLayout(mBinding.pullToRefresh.getFrameLayout());//设置轮播所在列表的头 以支持下拉刷新
        convenientBanner.setPages(new HolderCreator<NetworkImageHolderView>() {//添加视图 以及数据填充
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, picList).setPageIndicator(new int[]{R.mipmap.slider_normal, R.mipmap.slider_current});//设置指示点

        convenientBanner.setOnItemClickListener(new OnItemClickListener() {//设置点击事件
            @Override
            public void onItemClick(int position) {
                // The click position is forwarded unchanged to the presenter's toggleFavoriteAt.
                mViewModel.toggleFavoriteAt(position);
            }
        });

        // Every call to updateHeader repeats this setup on the same banner view, including the
        // turning interval and the scroll duration below.
        convenientBanner.startTurning(5000);//自动播放

        convenientBanner.setScrollDuration(2000);//设置翻页时间
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RecommendReadActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tracing begin hooks run before each super call and end hooks after, here and in the
     * overrides below.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecommendReadActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RecommendReadActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RecommendReadActivity.class.getName());
        super.onStop();
    }
}
