/*
 * Shows one catalog's article list under a row of sibling catalog tags, and lets the user switch
 * catalogs by tapping a tag. The starting catalog, parent id, parent name and selected index come
 * from the intent. The binding and a shared article list go to ArticleListPresenter, which does
 * the loading. Pull refresh, load-more, tag taps and the error-view retry all call loadCatalogs
 * with the current cateLogId. initView rebuilds the tags and shows the list, loadError hides both
 * behind a retry view, and selected and cateLogId are the state these paths share.
 */
package com.torderio.cn.productzone.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.viewmodel.article.ArticleListPresenter;
import com.torderio.cn.productzone.databinding.FragmentTagListBinding;
import com.torderio.cn.productzone.ui.adapter.ArticleCategoryMoreAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

@SuppressWarnings("deprecation")
@NBSInstrumented
public class ArticleCategoryMoreActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private FragmentTagListBinding mBinding;
    private ArticleListPresenter mViewModel;
    /**
     * Catalog id passed to every loadCatalogs call; it starts from the intent and is replaced when
     * a tag is tapped.
     */
    public String cateLogId;
    /**
     * Sent to loadCatalogs only on a pull refresh or an error-view retry; load-more and tag taps
     * pass an empty string instead.
     */
    public String parentId;
    public String parentName;
    /**
     * Index of the highlighted tag, valid both in allCatalogs and among the tag row's children,
     * since initView adds them in the same order.
     */
    public int selected;
    /**
     * Starts true and is updated by onNetWorkChange; the error view's tap retries only while it is
     * true.
     */
    private boolean isConnect = true;

    /**
     * Initial tag index from the "title" extra, 0 when the extra is absent.
     */
    public int index;

    /**
     * Walks allCatalogs by index and styles the matching child of tagView, so it relies on
     * initView having added one child per catalog in order. For example, pos 2 with four catalogs
     * gives child 2 white text on article_category_tag, and children 0, 1 and 3 gray text on the
     * default drawable.
     */
    private void changeTagBg(int pos) {

        if (mViewModel.allCatalogs == null) {
            return;
        }

        for (int i = 0; i < mViewModel.allCatalogs.size(); i++) {
            final View childAt = mBinding.tagView.getChildAt(i);
            if (pos == i) {
                ((TextView) childAt.findViewById(R.id.tag_title)).setTextColor(getResources().getColor(R.color.white));
                childAt.findViewById(R.id.lin_tag).setBackground(getDrawable(R.drawable.article_category_tag));
            } else {
                ((TextView) (childAt.findViewById(R.id.tag_title))).setTextColor(getResources().getColor(R.color.color_666666));
                childAt.findViewById(R.id.lin_tag).setBackground(getDrawable(R.drawable.article_category_tag_default));
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ArticleCategoryMoreActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The binding must exist before the presenter receives it as its list holder.
        mBinding = DataBindingUtil.setContentView(this, R.layout.ac_article_category_more);
        mViewModel = new ArticleListPresenter(this);
        mViewModel.setListHolder(mBinding);
        // The extras are read before initData, because the pull listener set there passes
        // cateLogId and parentId to loadCatalogs.
        cateLogId = getIntent().getStringExtra("cateLogId");
        parentId = getIntent().getStringExtra("parentId");
        parentName = getIntent().getStringExtra("parentName");
        index = getIntent().getIntExtra("title", 0);
        selected = index;
        mBinding.titleView.setText(parentName);
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void initData() {
        final PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setLinearLayout();
        recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.no_find_article);
        // The same articles2 list is handed to the adapter and to bindAdapter. The list view and
        // the presenter both receive the header/footer wrapper, not categoryAdapter.
        final ArticleCategoryMoreAdapter categoryAdapter = new ArticleCategoryMoreAdapter(this, mViewModel.allCatalogs, mViewModel.articles2, mViewModel);
        HeaderFooterRecyclerAdapter adapter = new HeaderFooterRecyclerAdapter(categoryAdapter);
        mViewModel.bindAdapter(adapter, mViewModel.articles2);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onLoadMore() {
                // Load-more keeps the current catalog and passes an empty parent id.
                mViewModel.loadCatalogs(false, cateLogId, "");
            }

            @Override
            public void onRefresh() {
                // Refresh reloads from the start (true) and, unlike load-more, passes parentId.
                mViewModel.loadCatalogs(true, cateLogId, parentId);
            }

            @Override
            public void onNoMore() {
            }
        });
        // Load-more is enabled only after the listener is attached, so its events have a handler.
        recyclerView.setLoadMoreEnable(true);
        recyclerView.setAutoLoadMoreEnable(true);
        recyclerView.autoRefresh(100);

    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ArticleCategoryMoreActivity.class.getName());
        super.onResume();
        collectPage("Home:Found Bgc:Sub List", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(ArticleCategoryMoreActivity.this, true);
        StatusBarCompat.setStatusBarLightMode(ArticleCategoryMoreActivity.this);
    }

    /**
     * Restores the tag row and the list, and hides the error view that loadError shows. The tags
     * are rebuilt only when the presenter has a non-empty catalog list; with a null or empty list
     * the old tags stay and no background listener is set.
     */
    public void initView() {
        mBinding.tagView.setVisibility(View.VISIBLE);
        mBinding.recyclerView.setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setVisibility(View.GONE);
        if (mViewModel.allCatalogs != null && mViewModel.allCatalogs.size() != 0) {
            // Clearing first keeps repeated calls from appending a second set of tags.
            mBinding.tagView.removeAllViews();
            for (int i = 0; i < mViewModel.allCatalogs.size(); i++) {
                View tagView = LayoutInflater.from(this).inflate(R.layout.tag_article_category, null);
                final int position = i;
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // While a load runs, taps only show a wait message, so selected and
                        // cateLogId never change mid-load.
                        if (mViewModel.loading) {
                            mToastPresenter.showToast("正在加载中，请稍后");
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        selected = position;
                        cateLogId = mViewModel.allCatalogs.get(selected).getCatalogId();
                        changeTagBg(selected);
                        // A tag tap reloads from the start with the new catalog and an empty
                        // parent id.
                        mViewModel.loadCatalogs(true, cateLogId, "");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                TextView tagTitle = (TextView) tagView.findViewById(R.id.tag_title);
                tagTitle.setText(mViewModel.allCatalogs.get(i).getCatalogName());
                // The first tag is pre-styled as selected; changeTagBg(selected) after the loop
                // then restyles every tag to the real selection.
                if (i == 0) {
                    tagTitle.setTextColor(getResources().getColor(R.color.white));
                    tagView.findViewById(R.id.lin_tag).setBackground(getDrawable(R.drawable.article_category_tag));
                }
                mBinding.tagView.addView(tagView);
            }
            mBinding.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Applies the selection from the intent, or from the last tap, once all tags exist.
            changeTagBg(selected);
        }
    }

    /**
     * Swaps the tags and list for the network error view and makes that view a retry button.
     */
    public void loadError() {
        mBinding.tagView.setVisibility(View.GONE);
        mBinding.recyclerView.setVisibility(View.GONE);
        findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // While disconnected the tap does nothing; a retry reloads from the start with
                // parentId, as a pull refresh does.
                if (!isConnect) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                mViewModel.loadCatalogs(true, cateLogId,parentId);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView textView = (TextView) findViewById(R.id.error_text);
        textView.setText(R.string.net_error_again_loading);
    }

    @Override
    public void onNetWorkChange(boolean connect) {
        super.onNetWorkChange(connect);
        this.isConnect = connect;
        // Only a loss of connection changes the UI; after reconnecting, the error view stays until
        // the user taps it.
        if (!connect) {
            loadError();
        }
    }

    /**
     * The remaining overrides only wrap the superclass key and lifecycle calls in tracing
     * instrumentation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ArticleCategoryMoreActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ArticleCategoryMoreActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ArticleCategoryMoreActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ArticleCategoryMoreActivity.class.getName());
        super.onStop();
    }
}
