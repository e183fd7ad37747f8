/*
 * Shows one group's articles in a pull-to-refresh list that loads page by page, and opens an
 * article's detail screen when a row is tapped. newInstance stores the catalog and group bean as
 * arguments, and onCreate reads them back. On its first call, onCreateView inflates the binding,
 * builds a GroupKnowledgePresenter and wires the list through initRefreshView. The same
 * articleList and countMap instances go to both the presenter and the item adapter, and a row
 * click indexes articleList by position. Refresh resets pageNo to 1, and load-more increments it
 * before asking the presenter for that page, along with the group id.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.customer.group.GroupKnowledgePresenter;
import com.torderio.cn.productzone.databinding.FraGroupKnowledgeBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupBgcCatalog;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.adapter.BaseRvAdapter;
import com.torderio.cn.productzone.ui.adapter.GroupMyKnowedgeListAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class GroupKnowledgeListFragment extends BaseFragment {
    public NBSTraceUnit _nbs_trace;
    private GroupKnowledgePresenter groupKnowledgeListViewModel;

    private FraGroupKnowledgeBinding mBinding;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private GroupBgcCatalog groupTagType;
    /**
     * The same map instance is handed to both the item adapter and the presenter; the fragment
     * itself never reads or writes it.
     */
    private HashMap<String, Integer> countMap = new HashMap<>();
    private GroupActivityBean mGroupActivityBean;
    /**
     * Holds the page requested most recently. Refresh resets it to 1 and each load-more increments
     * it first, so the first load-more after a refresh requests page 2.
     */
    private int pageNo = 1;

    /**
     * Backs the list rows and is shared by reference with the adapter and presenter. Click
     * handling calls articleList.get(position), so click positions must index into this list.
     */
    private List<Article> articleList = new ArrayList<>();

    private void initRefreshView() {
        pullToRefreshView = mBinding.pullToRefresh;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.group_knowledge_none);

        GroupMyKnowedgeListAdapter myKnowledgeListAdapter =
                new GroupMyKnowedgeListAdapter(articleList, R.layout.item_my_knowledge_library, getActivity(), countMap);

        // The wrapper adds footer support around the item adapter, and the list view and the
        // presenter get the wrapper rather than the inner adapter.
        HeaderFooterRecyclerAdapter mAdapter = new HeaderFooterRecyclerAdapter(myKnowledgeListAdapter);

        // mGroupActivityBean comes from the arguments newInstance sets. Refresh and load-more call
        // getGroupId on it, so the fragment must be created through that factory.
        myKnowledgeListAdapter.setGroupActivityBean(mGroupActivityBean);

        mAdapter.setFooterEnabled(true);

        pullToRefreshView.setAdapter(mAdapter);
        // onCreateView builds the presenter before calling initRefreshView, so on that path this
        // check passes.
        if (null != groupKnowledgeListViewModel) {
            groupKnowledgeListViewModel.setAdapter(mAdapter);
        }
        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Only refresh passes true to loadArticleIds, and it always asks for page 1.
                pageNo = 1;
                if (null != groupKnowledgeListViewModel) {
                    groupKnowledgeListViewModel.loadArticleIds(pageNo, true, mGroupActivityBean.getGroupId());
                }
            }

            @Override
            public void onLoadMore() {
                // The increment happens before the request, so going from page 3 requests page 4.
                pageNo++;
                if (null != groupKnowledgeListViewModel) {
                    groupKnowledgeListViewModel.loadArticleIds(pageNo, false, mGroupActivityBean.getGroupId());
                }
            }

            @Override
            public void onNoMore() {
            }
        });

        // The pull listener is registered before this call, so any refresh it starts reaches
        // onRefresh.
        pullToRefreshView.autoRefresh();
        pullToRefreshView.setAutoLoadMoreEnable(true);

        myKnowledgeListAdapter.setOnItemClickLitener(new BaseRvAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position goes straight into articleList with no header offset
                // applied.
                openArticleDetailActivity(articleList.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Both objects are stored as Serializable under the keys onCreate reads. Because fragment
     * arguments are kept by the framework, the values are available again when the system
     * recreates the fragment.
     */
    public static GroupKnowledgeListFragment newInstance(GroupBgcCatalog mGroupTagType, GroupActivityBean mGroupActivityBean) {
        GroupKnowledgeListFragment fragment = new GroupKnowledgeListFragment();
        Bundle args = new Bundle();
        args.putSerializable("groupTagType", mGroupTagType);
        args.putSerializable("group", mGroupActivityBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 打开文档详情页面
     *
     * @param item 被点击的文章
     */
    private void openArticleDetailActivity(Article item) {
        // Only the id is copied into a fresh Article, so the detail screen gets an Article that
        // carries the clicked row's id and otherwise only the defaults of a new Article.
        Article article = new Article();
        article.setId(item.getId());

        // mContext is cast to Activity for startActivityForResult, so the result goes to the
        // hosting activity's onActivityResult and not to this fragment.
        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleID", article.getId());
        bundle.putSerializable("group", mGroupActivityBean);
        bundle.putSerializable("article", article);
        // The detail screen receives the current access token along with the article id, group
        // bean and Article.
        bundle.putString("access_token", ApiConfig.getAccessToken());
        intent.putExtras(bundle);
        ((Activity) mContext).startActivityForResult(intent, 7654);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(GroupKnowledgeListFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.GroupKnowledgeListFragment", container);
        View view;
        // The binding outlives the view. When it already exists, the old root is returned and the
        // presenter, adapter and listeners are not rebuilt, so the loaded pages and pageNo carry
        // over.
        if (null == mBinding) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fra_group_knowledge, container, false);
            view = mBinding.getRoot();

            groupKnowledgeListViewModel = new GroupKnowledgePresenter(getActivity(), groupTagType, articleList, countMap);
            groupKnowledgeListViewModel.setBinding(mBinding);

            initRefreshView();
        } else {
            view = mBinding.getRoot();
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(GroupKnowledgeListFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.GroupKnowledgeListFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(GroupKnowledgeListFragment.class.getName());
        super.onCreate(savedInstanceState);
        // Both values must be read here, before onCreateView, because that method passes
        // groupTagType to the presenter and initRefreshView reads mGroupActivityBean.
        groupTagType = (GroupBgcCatalog) getArguments().getSerializable("groupTagType");
        mGroupActivityBean = (GroupActivityBean) getArguments().getSerializable("group");
        NBSFragmentSession.fragmentOnCreateEnd(GroupKnowledgeListFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(GroupKnowledgeListFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The tracing calls wrap super.onResume, with begin before it and end after it, so the
        // traced span includes the framework's own resume work; onStart follows the same pattern.
        NBSFragmentSession.fragmentSessionResumeBegin(GroupKnowledgeListFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.GroupKnowledgeListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(GroupKnowledgeListFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.GroupKnowledgeListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(GroupKnowledgeListFragment.class.getName(),
                        "com.torderio.cn.productzone.ui.fragment.GroupKnowledgeListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(GroupKnowledgeListFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.GroupKnowledgeListFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, GroupKnowledgeListFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
