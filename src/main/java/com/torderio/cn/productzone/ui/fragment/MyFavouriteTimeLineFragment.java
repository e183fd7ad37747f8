/*
 * Displays favourite posts through a FavoriteActivityController, and the layout also exposes that
 * controller as its searchHandler variable. onCreateView builds the binding and controller once
 * and then calls initView. initView shares one Article list with a UBGCAdapter, wraps that adapter
 * for a footer row, binds everything to the controller, requests cached favourites and starts an
 * automatic refresh. Pull-down calls refreshFavorites(true) and load-more calls
 * refreshFavorites(false). While the fragment lives it stays registered through
 * MainApplication.setUserManager, and a cancelled like triggers a refresh of the whole list.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentMyFavouriteTimelineBinding;
import com.torderio.cn.productzone.viewmodel2.FavoriteActivityController;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.adapter.UBGCAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.OnCancelLikeListener;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's favourite timeline posts in a waterfall grid. It is built like the article
 * list, but uses FavoriteActivityController and FragmentMyFavouriteTimelineBinding.
 */
@NBSInstrumented
public class MyFavouriteTimeLineFragment extends BaseFragment implements OnCancelLikeListener {
    public NBSTraceUnit _nbs_trace;
    private FragmentMyFavouriteTimelineBinding mBinding;
    private FavoriteActivityController mViewModel;
    private UBGCAdapter mAdapter;
    private List<Article> mArticleList;

    private HeaderFooterRecyclerAdapter mAdapterHF;

    public MyFavouriteTimeLineFragment() {
        // Required empty public constructor
    }
    public static MyFavouriteTimeLineFragment newInstance() {
        return new MyFavouriteTimeLineFragment();
    }

    /**
     * Relies on mBinding and mViewModel already being set; onCreateView assigns both before
     * calling this and runs it only while building a new binding.
     */
    private void initView() {

        // A fresh list for this binding; the adapter and bind below both receive this same
        // reference.
        mArticleList = new ArrayList<>();

        PullLoadMoreRecyclerView pullRecyclerView = mBinding.recyclerView;
        // Chooses the waterfall arrangement rather than the linear one.
        pullRecyclerView.setWaterFall();
        // 设置占位布局
        pullRecyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_like);
        mAdapter = new UBGCAdapter(mContext, mArticleList, mViewModel);
        // The footer-enabled wrapper, not mAdapter, is what the list view shows and what the
        // controller is bound to.
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mAdapterHF.setFooterEnabled(true);
        pullRecyclerView.setAdapter(mAdapterHF);
        mBinding.recyclerView.setLoadMoreEnable(true);

        mViewModel.bind(mAdapterHF, mArticleList, mBinding);
        // Cached favourites are requested before the listener and the automatic refresh are in
        // place.
        mViewModel.loadCachedFavorites();

        /* adds pull listener to the list */
        pullRecyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // The boolean is the only difference between pull-down and load-more; this
                // fragment keeps no page counter.
                mViewModel.refreshFavorites(true);
            }

            @Override
            public void onLoadMore() {
                mViewModel.refreshFavorites(false);
            }

            @Override
            public void onNoMore() {
            }
        });

        // The refresh starts after the listener is attached, and automatic load-more is enabled
        // only after that.
        mBinding.recyclerView.autoRefresh();
        mBinding.recyclerView.setAutoLoadMoreEnable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyFavouriteTimeLineFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteTimeLineFragment", container);
        View view;
        // Inflate the layout for this fragment
        if (mBinding == null) {
            // Runs only on the first view creation; with an existing binding the else branch
            // returns the same root and skips initView, so loaded items are kept.
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_my_favourite_timeline, container, false);
            view = mBinding.getRoot();

            mViewModel = new FavoriteActivityController(getActivity());
            // Exposes the controller to the layout before initView starts using it.
            mBinding.setSearchHandler(mViewModel);

            // Registers this fragment with the application; onDestroy undoes this by passing null.
            MainApplication.getInstance().setUserManager(MyFavouriteTimeLineFragment.this);
            initView();
        } else {
            view = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(MyFavouriteTimeLineFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteTimeLineFragment");
        return view;
    }

    public void updateList(Article article) {

        // Has no null check, so it must only be called after onCreateView has created mViewModel.
        mViewModel.addFavoriteUser(article);
    }

    @Override
    public void onCancelLikeFinished() {
        // Reached through OnCancelLikeListener; the whole list is refreshed rather than one row
        // being updated.
        mBinding.recyclerView.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // Clears the application registration before the base class teardown.
        MainApplication.getInstance().setUserManager(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create step ends after it; each of the
        // other NBS calls sits before or after the super call it measures.
        NBSTraceEngine.startTracingInFragment(MyFavouriteTimeLineFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MyFavouriteTimeLineFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MyFavouriteTimeLineFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyFavouriteTimeLineFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteTimeLineFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MyFavouriteTimeLineFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteTimeLineFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MyFavouriteTimeLineFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteTimeLineFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyFavouriteTimeLineFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteTimeLineFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MyFavouriteTimeLineFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
