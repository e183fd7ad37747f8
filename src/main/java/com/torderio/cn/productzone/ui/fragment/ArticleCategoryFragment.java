/*
 * Shows a pull-to-refresh list of article categories for one catalogue, whose id and name come
 * from the arguments Bundle read in onCreate. The first onCreateView creates the binding and an
 * ArticleListPresenter2. It then calls initView, which wraps an ArticleCategoryAdapter in a
 * HeaderFooterRecyclerAdapter, links both with the presenter and registers a pull listener whose
 * refresh and load-more ask the presenter for categories. The host activity can switch to a tag
 * view with changeTagContent, which records the tag state in public fields and asks the presenter
 * for that tag's articles. changeTagContentData repaints the list once the adapter exists, and the
 * lifecycle overrides also report to the tracing agent.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentArticleFirstBinding;
import com.torderio.cn.productzone.article.ArticleListPresenter2;
import com.torderio.cn.productzone.ui.activity.ArticleCategoryActivity;
import com.torderio.cn.productzone.ui.adapter.ArticleCategoryAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.Map;

@NBSInstrumented
public class ArticleCategoryFragment extends BaseFragment {

  public NBSTraceUnit _nbs_trace;
  private FragmentArticleFirstBinding mBinding;
  private ArticleCategoryAdapter adapter;
  private HeaderFooterRecyclerAdapter adapterHF;
  private PullLoadMoreRecyclerView pullToRefreshView;
  private ArticleListPresenter2 mViewModel;
  private String cateLogId;
  private String cateLogName;
  private ArticleCategoryActivity categoryActivity;
  /**
   * Set true by changeTagContent and back to false when the user pulls to refresh.
   */
  public boolean isChangeTag = false;
  /**
   * Held by reference, so clearing it in onRefresh also empties the map the caller passed in.
   */
  public Map<String, Integer> tagsIndexMap;
  public int tabSelected;
  public int itemIndex;

  /**
   * The bundle should carry cateLogId and cateLogName; onCreate leaves either field null if its
   * key is missing.
   */
  public static ArticleCategoryFragment newInstance(Bundle bundle) {
    ArticleCategoryFragment fragment = new ArticleCategoryFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * activity调用改变tab选中的状态
   */
  public void changeTagContent(Map<String, Integer> tagsIndexMap, int position, String key, int
      itemIndex) {
    // Needs mViewModel, which only exists after the first onCreateView; calling this earlier
    // throws a NullPointerException.
    this.tagsIndexMap = tagsIndexMap;
    isChangeTag = true;
    tabSelected = position;
    this.itemIndex = itemIndex;
    // Unlike a refresh, this loads articles for one tag key rather than the catalogue's
    // categories.
    mViewModel.loadCategoryArticles(true, key, itemIndex);
  }

  /**
   * 改变状态后更新界面
   */
  public void changeTagContentData() {
    // Does nothing until initView has built the adapter.
    if (adapterHF == null) {
      return;
    }
    adapterHF.notifyDataSetChanged();
  }

  public void initView() {
    // Reading mBinding here requires onCreateView to have inflated it first.
    pullToRefreshView = mBinding.listView;
    pullToRefreshView.setLinearLayout();
    pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.no_find_article);
    // The adapter and presenter share the presenter's collections; setData hands the presenter the
    // wrapping adapter so it can notify it.
    adapter = new ArticleCategoryAdapter(this, mContext, mViewModel.isLoading, mViewModel
        .categories, mViewModel.articleCounts, mViewModel.articlesByTag, mViewModel,
        pullToRefreshView);
    adapterHF = new HeaderFooterRecyclerAdapter(adapter);
    mViewModel.setData(adapterHF, mViewModel.articles3);
    pullToRefreshView.setAdapter(adapterHF);
    pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
      @Override public void onLoadMore() {
        // Load-more passes false for both flags, whereas onRefresh passes true and the activity's
        // isFetchOtherCategory.
        mViewModel.loadCategories(false, cateLogId, false);
      }

      // A refresh leaves tag mode and drops the stored tag indices before reloading the
      // categories.
      @Override public void onRefresh() {
        isChangeTag = false;
        if (tagsIndexMap != null) {
          tagsIndexMap.clear();
        }
        // Requires the host to be ArticleCategoryActivity; categoryActivity is set in onAttach
        // only for that type.
        mViewModel.loadCategories(true, cateLogId, categoryActivity.isFetchOtherCategory);
      }

      @Override public void onNoMore() {

      }
    });
    pullToRefreshView.setLoadMoreEnable(true);
    pullToRefreshView.setAutoLoadMoreEnable(true);
    pullToRefreshView.autoRefresh(100);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // With any other host, categoryActivity stays null.
    if (context instanceof ArticleCategoryActivity) {
      categoryActivity = (ArticleCategoryActivity) context;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracingInFragment(ArticleCategoryFragment.class.getName());
    super.onCreate(savedInstanceState);
    // Arguments are read after super.onCreate; with no arguments Bundle, cateLogId stays null, and
    // null is then what the pull listener passes to loadCategories.
    Bundle bundle = getArguments();
    if (bundle != null) {
      cateLogId = bundle.getString("cateLogId");
      cateLogName = bundle.getString("cateLogName");
    }
    NBSFragmentSession.fragmentOnCreateEnd(ArticleCategoryFragment.class.getName());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    NBSFragmentSession.fragmentOnCreateViewBegin(ArticleCategoryFragment.class.getName(),
        "com.torderio.cn.productzone.ui.fragment.ArticleCategoryFragment", container);
    View contentView = null;

    // The binding and presenter are created once per fragment instance, so loaded data and the
    // adapter survive view recreation.
    if (mBinding == null) {
      mBinding = (FragmentArticleFirstBinding) DataBindingUtil.inflate(inflater,
          R.layout.fragment_article_first, container, false);
      contentView = mBinding.getRoot();
      // The presenter must exist before initView, which reads its collections and hands it the
      // wrapping adapter; it is bound to the hosting activity and to this fragment.
      mViewModel = new ArticleListPresenter2(getActivity(), this);
      mViewModel.setBinding(mBinding);
      initView();
    } else {
      contentView = mBinding.getRoot();
    }

    NBSFragmentSession.fragmentOnCreateViewEnd(ArticleCategoryFragment.class.getName(),
        "com.torderio.cn.productzone.ui.fragment.ArticleCategoryFragment");
    return contentView;
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }

  @Override public void onPause() {
    // Pause is reported with the current visibility before super.onPause runs.
    NBSFragmentSession.getInstance()
        .fragmentSessionPause(ArticleCategoryFragment.class.getName(), isVisible());
    super.onPause();
  }

  @Override public void onResume() {
    NBSFragmentSession.fragmentSessionResumeBegin(ArticleCategoryFragment.class.getName(),
        "com.torderio.cn.productzone.ui.fragment.ArticleCategoryFragment");
    super.onResume();
    NBSFragmentSession.fragmentSessionResumeEnd(ArticleCategoryFragment.class.getName(),
        "com.torderio.cn.productzone.ui.fragment.ArticleCategoryFragment");
  }

  @Override public void onStart() {
    // The start hooks bracket super.onStart the same way the resume hooks bracket super.onResume.
    NBSFragmentSession.getInstance()
        .fragmentSessionStarted(ArticleCategoryFragment.class.getName(),
            "com.torderio.cn.productzone.ui.fragment.ArticleCategoryFragment");
    super.onStart();
    NBSFragmentSession.fragmentStartEnd(ArticleCategoryFragment.class.getName(),
        "com.torderio.cn.productzone.ui.fragment.ArticleCategoryFragment");
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    // The agent is told of the visibility hint before the base class records it.
    NBSFragmentSession.setUserVisibleHint(isVisibleToUser,
        ArticleCategoryFragment.class.getName());
    super.setUserVisibleHint(isVisibleToUser);
  }
}
