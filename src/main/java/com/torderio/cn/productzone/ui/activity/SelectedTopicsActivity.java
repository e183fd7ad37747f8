/*
 * Shows one activity's page: a header with banner, name, description and article total, above a
 * paged list of its articles. The ActivityInfo extra is required; without it the screen finishes
 * at once. onCreate builds the top bar and list, then asks SelectedTopicPresenter for the activity
 * detail. The presenter shares mArticleList and the header/footer adapter, loads cached articles
 * first, and fetches article ids on refresh or load-more with a boolean that tells the two apart.
 * initHeader and initTotalCount fill the header view, which exists only after initView.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.activityarticle.SelectedTopicPresenter;
import com.torderio.cn.productzone.databinding.ActivitySelectedTopicsBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.adapter.UBGCAdapter;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.ViewStringUtil;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.AppHelper;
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
public class SelectedTopicsActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    private Resources mResources;
    private ActivityInfo mActivityInfo;
    private ActivitySelectedTopicsBinding mBinding;
    private View headerView;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private UBGCAdapter mAdapter;
    private SelectedTopicPresenter mViewModel;
    private Context mContext;
    private List<Article> mArticleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SelectedTopicsActivity.class.getName());
        super.onCreate(savedInstanceState);
        mActivityInfo = (ActivityInfo) getIntent().getSerializableExtra("ActivityInfo");
        // Closes the creation trace before returning, because the normal end call below is
        // skipped.
        if (mActivityInfo == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mContext = this;
        mResources = mContext.getResources();
        mBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_selected_topics);
        mViewModel = new SelectedTopicPresenter(this, mBinding);
        mBinding.setViewModel(mViewModel);
        initTopBar();
        initView();
        // Detail is requested only after initView, so the header view already exists when its data
        // arrives.
        mViewModel.requestActivityDetail(mActivityInfo.getId());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initTopBar() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(relativeLayout);
        if (mActivityInfo != null) {
            // Falls back to the generic title when the name is null or empty.
            setPageTitle(TextUtils.isEmpty(mActivityInfo.getName()) ? mContext.getString(R.string.selected_topics_title) : mActivityInfo.getName());
        }
        // Back button only, with an empty label; its click is handled in onClick.
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", this);
    }

    /**
     * Fills the header from the given activity, whose parameter hides the field of the same name.
     * headerView must already be inflated by initView, or the lookups fail.
     */
    public void initHeader(ActivityInfo mActivityInfo) {
        ImageView img_activity_top = (ImageView) headerView.findViewById(R.id.img_activity_top);
        TextView txt_topic_name = (TextView) headerView.findViewById(R.id.txt_topic_name);
        final TextView txt_activity_description = (TextView) headerView.findViewById(R.id.txt_activity_description);
        txt_topic_name.setText(mActivityInfo.getName());
        final String content = mActivityInfo.getDescription();
        int width = ScreenUtils.getScreenWidth(MainApplication.getInstance());
        // The banner keeps a 9:5 ratio at full screen width, e.g. 1080 px wide gives 1080 * 5 / 9
        // = 600 px high.
        int height = (int) (width * 5 * 1.0f / 9);
        RelativeLayout.LayoutParams adLp = (RelativeLayout.LayoutParams) img_activity_top
                .getLayoutParams();
        adLp.width = width;
        adLp.height = height;
        img_activity_top.setLayoutParams(adLp);
        // The description is fitted into the screen width minus twice the padding_16 dimension.
        // When the call returns true, tapping the text replaces it with the full description.
        if (ViewStringUtil.getSubString(2.4f,
                                               txt_activity_description, content, width - MainApplication.getInstance().getResources().getDimension(R.dimen.padding_16) * 2,
                getString(R.string.see_all))) {
            txt_activity_description.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    txt_activity_description.setText(content);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The banner image is requested at the size computed above, with a placeholder drawable.
        GlideUtil.loadImage(AppHelper.getResourceUrl("ActivityBanner", mActivityInfo),
                width, height, R.drawable.default_placeholder, 2, img_activity_top);
    }

    /**
     * Writes count into the header's total label; this also needs headerView to be inflated.
     */
    public void initTotalCount(int count) {
        TextView txt_topics_total_count = (TextView) headerView.findViewById(R.id.txt_topics_total_count);
        txt_topics_total_count.setText(String.format(getString(R.string.selected_topics_total_count), count));
    }

    public void initView() {
        mArticleList = new ArrayList<>();
        pullToRefreshView = mBinding.recyclerList;
        pullToRefreshView.setLinearLayout();
        mAdapter = new UBGCAdapter(mContext, mArticleList, mViewModel);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        pullToRefreshView.setAdapter(mAdapterHF);
        // The presenter gets the same list and wrapper the view uses, and needs them before cached
        // articles load on the next call.
        mViewModel.setDataSources(mAdapterHF, mArticleList, mActivityInfo);

        pullToRefreshView.setLoadMoreEnable(true);
        mViewModel.loadCachedArticles(mActivityInfo.getId());

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onLoadMore() {
                // false here and true in onRefresh let the presenter tell a further page from a
                // reload.
                mViewModel.loadActivityArticleIds(mActivityInfo.getId(), false);
            }

            @Override
            public void onNoMore() {

            }

            @Override
            public void onRefresh() {
                mViewModel.loadActivityArticleIds(mActivityInfo.getId(), true);
            }
        });

        // Inflated without a parent, so the header is attached only through the adapter below.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.header_selected_topics, null, false);

        mAdapterHF.addHeaderView(headerView);
        // The header and the listener are in place before the first refresh starts.
        pullToRefreshView.autoRefresh();
        pullToRefreshView.setAutoLoadMoreEnable(true);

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match before the returned article is
        // read.
        if (requestCode == 7654
                && resultCode == 7655) {
            Article article = (Article) data.getSerializableExtra("article");
            if (article != null) {
                // The presenter updates the matching entry in the shared list, and then the inner
                // adapter is redrawn.
                mViewModel.syncArticle(article);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SelectedTopicsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SelectedTopicsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SelectedTopicsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SelectedTopicsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SelectedTopicsActivity.class.getName());
        super.onStop();
    }
}
