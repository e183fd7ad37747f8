/*
 * Shows a paged list of users tied to one article: either those who shared it or those who favored
 * it, chosen by the type stored in the arguments. getInstance packs the article and type into the
 * Bundle, and onCreate reads them back. onCreateView builds the binding and presenter once and
 * then runs initView. initView hands the same user list and adapter to the presenter, so whatever
 * the presenter puts in that list is what the adapter shows. Pull events from the recycler view go
 * to one of two presenter loaders, and the remaining lifecycle overrides only wrap the superclass
 * calls with tracing hooks.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentLikeListLayoutBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.bgcfavor.FavorBGCUser;
import com.torderio.cn.productzone.ui.adapter.BgcFollowShareUserAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.article.ArticleFavorUserPresenter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ArticleShareLikeListFragment extends BaseFragment{

    /**
     * Values for type. Only SHARE is tested, so any value other than 0, FAV included, loads the
     * favoring users.
     */
    public final static int SHARE = 0;
    public final static int FAV = 1;

    public NBSTraceUnit _nbs_trace;

    /**
     * Created in onCreateView and bound as the layout's list data. It stays null until the first
     * view is built.
     */
    public ArticleFavorUserPresenter mViewModel;

    private FragmentLikeListLayoutBinding mBinding;

    private Article article;

    private int type;

    /**
     * One list object is held by both the adapter and the presenter. Replacing it, rather than
     * changing its contents, would leave the two pointing at different lists.
     */
    List<FavorBGCUser> profileList = new ArrayList<>();

    private BgcFollowShareUserAdapter mAdapter;

    private HeaderFooterRecyclerAdapter mAdapterHF;

    /**
     * Article and type go into the arguments, so a fragment the system recreates gets them back
     * in onCreate, before initView reads both.
     */
    public static ArticleShareLikeListFragment getInstance(Article article, int type) {
        ArticleShareLikeListFragment fragment = new ArticleShareLikeListFragment();
        Bundle args = new Bundle();
        args.putSerializable("article", article);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(ArticleShareLikeListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.ArticleShareLikeListFragment", container);
        // The binding is kept across view recreation. A second onCreateView therefore returns the
        // same root view and skips initView, which keeps the loaded list and does not set up the
        // listener again.
        if(mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_like_list_layout, container, false);
            mViewModel = new ArticleFavorUserPresenter(getContext());
            mViewModel.setBinding(mBinding);
            mBinding.setListData(mViewModel);
            View view = mBinding.getRoot();
            initView();
            NBSFragmentSession.fragmentOnCreateViewEnd(ArticleShareLikeListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.ArticleShareLikeListFragment");
            return view;
        }else{
            View view =  mBinding.getRoot();
            NBSFragmentSession.fragmentOnCreateViewEnd(ArticleShareLikeListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.ArticleShareLikeListFragment");
            return view;
        }
    }

    private void initView(){
        PullLoadMoreRecyclerView recyclerView = mBinding.recyclerView;
        recyclerView.setLinearLayout();
        recyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.search_no_result);
        mAdapter = new BgcFollowShareUserAdapter(profileList);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        // Article and type must already be set by onCreate, which runs before onCreateView.
        mViewModel.setArticle(article);
        mViewModel.setAdapterAndUsers(mAdapter, profileList);
        recyclerView.setAdapter(mAdapterHF);
        recyclerView.setLoadMoreEnable(true);
        // The tag carries the type, so it is "tag0" for SHARE and "tag1" for FAV.
        recyclerView.setTag("tag"+type);
        // Pull-down refresh is switched off, while loading more pages stays on.
        recyclerView.setRefreshEnable(false);
        recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Refresh passes true and load-more passes false to the same loader, so the flag
                // is what tells the loader which case it is in.
                if(type == SHARE){
                    mViewModel.loadShareCustomers(true);
                }else{
                    mViewModel.loadFavorUsers(true);
                }
            }

            @Override
            public void onLoadMore() {
                if(type == SHARE){
                    mViewModel.loadShareCustomers(false);
                }else{
                    mViewModel.loadFavorUsers(false);
                }
            }

            @Override
            public void onNoMore() {

            }
        });
        // Runs last, after the adapter and pull listener are set, so the first load happens with
        // both in place.
        mBinding.recyclerView.autoRefresh();
    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,ArticleShareLikeListFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(ArticleShareLikeListFragment.class.getName());
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which holds when the fragment was made by
        // getInstance.
        article = (Article) getArguments().getSerializable("article");
        type = getArguments().getInt("type");
        NBSFragmentSession.fragmentOnCreateEnd(ArticleShareLikeListFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(ArticleShareLikeListFragment.class.getName(),isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ArticleShareLikeListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.ArticleShareLikeListFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(ArticleShareLikeListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.ArticleShareLikeListFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ArticleShareLikeListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.ArticleShareLikeListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ArticleShareLikeListFragment.class.getName(), "com.torderio.cn.productzone.ui.fragment.ArticleShareLikeListFragment");
    }
}
