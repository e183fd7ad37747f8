/*
 * Shows a pull-to-refresh list of articles for either a topic or a tag, chosen by curType from the
 * launch intent. onCreate reads the extras, creates the ArticleListPresenter3 and links it to the
 * data binding, then builds the title bar and the list. The presenter gets the header/footer
 * adapter and the same mArticleList object that UBGCAdapter displays, so both work on one list.
 * Cached articles load first, then an automatic refresh runs. Pull and load-more events call the
 * topic or label loader with true for refresh and false for load-more. An article returned from
 * another screen is synced back in onActivityResult.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.ArticleListPresenter3;
import com.torderio.cn.productzone.databinding.ActivityTopicBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.ui.adapter.UBGCAdapter;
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
import java.util.Map;

/**
 * 专题Activity
 */
@NBSInstrumented
public class TopicActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    private List<Article> mArticleList;
    private ArticleListPresenter3 mViewModel;

    private PullLoadMoreRecyclerView pullToRefreshView;
    private UBGCAdapter mAdapter;

    private HeaderFooterRecyclerAdapter mAdapterHF;

    private Context mContext;
    private Resources mResources;

    private ActivityTopicBinding mBinding;

    /**
     * Stays "" only when there are no extras; otherwise it holds group_topic_id, or null if that
     * extra is absent.
     */
    public String mTopicID = "";

    public String title = "";

    /**
     * Defaults to 3002 (list by topic) both here and when the intent omits group_topic_type.
     */
    public int curType = 3002;

    /**
     * Required when curType is 3003, because every tag load dereferences it.
     */
    public Tag mCurTag;

    private void getValueByIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // finish() only schedules the close; onCreate still runs the remaining setup with the
            // default field values.
            finish();
            return;
        }
        mTopicID = bundle.getString("group_topic_id");
        curType = bundle.getInt("group_topic_type", 3002);
        title = bundle.getString("key_to_groupNav_txt");
        mCurTag = (Tag)bundle.getSerializable("key_to_groupNav_tag");

        // Example: with no key_to_groupNav_txt extra and a tag named "Travel", the title becomes
        // "Travel".
        if(TextUtils.isEmpty(title) && mCurTag != null){
            title = mCurTag.getTagName();
        }
    }

    private void initTopBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle(title);
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", this);
        setRightButton1(mResources.getDrawable(R.mipmap.bar_search), "", this);
    }

    private void initView() {
        mArticleList = new ArrayList<>();

        // Runs after initTopBar, so this call with a null drawable and null listener is the one
        // that stays on the right button.
        setRightButton1(null, "", null);

        pullToRefreshView = mBinding.listView;

        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_valuable);

        // mArticleList is handed to both the adapter and the presenter below, so it must stay the
        // same object for the screen's lifetime.
        mAdapter = new UBGCAdapter(mContext, mArticleList, mViewModel);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);

        pullToRefreshView.setAdapter(mAdapterHF);
        mViewModel.setAdapterAndArticles(mAdapterHF, mArticleList);
        pullToRefreshView.setLoadMoreEnable(true);

        // 3003: list by tag, 3002: list by topic
        switch (curType) {
            case 3003:
                mViewModel.loadCachedArticles(mCurTag.getTagId(), true);
                break;
            case 3002:
                mViewModel.loadCachedArticles(mTopicID, false);
                break;
        }

        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                switch (curType) {
                    case 3003:
                        mViewModel.loadArticlesByLabel(true, mCurTag.getTagId());
                        break;
                    case 3002:
                        mViewModel.loadArticlesByTopic(mTopicID, true);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                switch (curType) {
                    case 3003:
                        mViewModel.loadArticlesByLabel(false, mCurTag.getTagId());
                        break;
                    case 3002:
                        mViewModel.loadArticlesByTopic(mTopicID, false);
                        break;
                }
            }

            @Override
            public void onNoMore() {

            }
        });

        // Runs after the cached load and after the pull listener is attached.
        pullToRefreshView.autoRefresh();
        pullToRefreshView.setAutoLoadMoreEnable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on this request/result code pair with a non-null "article" extra.
        if (requestCode == 7654 && resultCode == 7655) {
            Article article = (Article) data.getSerializableExtra("article");
            if (article != null) {
                mViewModel.syncArticle(article);
                // Notifies the inner adapter rather than the header/footer wrapper.
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();

        if (id == R.id.btn_left_1) {
            this.finish();
        } else if (id == R.id.btn_right_1) {
            // The right button only records an event with an empty string.
            mViewModel.recordEvent("");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(TopicActivity.class.getName());
        super.onCreate(savedInstanceState);

        // Extras are read before the layout is built, so title, curType and the ids are set before
        // initTopBar and initView use them.
        getValueByIntent();
        mContext = this;
        // Must be set before initTopBar, which loads the drawables through mResources.
        mResources = mContext.getResources();

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_topic);
        // The presenter is created before initView, which passes it to the adapter and starts
        // loading through it.
        mViewModel = new ArticleListPresenter3(this);
        mBinding.setListData(mViewModel);

        // Links the two both ways: the binding gets the presenter as listData, and the presenter
        // gets the binding.
        mViewModel.setBinding(mBinding);

        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TopicActivity.class.getName());
        super.onResume();
        Map<String, Object> param = new HashMap<>();
        // Tag listings also report mTopicID, which may be null there.
        param.put("TopicId", mTopicID);
        collectPage("Home:Topic Page", param);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, TopicActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TopicActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TopicActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TopicActivity.class.getName());
        super.onStop();
    }
}
