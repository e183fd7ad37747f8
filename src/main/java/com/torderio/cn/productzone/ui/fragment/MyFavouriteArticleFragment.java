/*
 * Shows a pull-to-refresh linear list of favourite Article items, and a FavoriteArticleController
 * does the loading. onCreateView builds the binding and controller once and then calls initView.
 * initView wraps a UBGCAdapter in a footer-capable HeaderFooterRecyclerAdapter, hands adapter,
 * list and binding to the controller, requests cached favourites and starts a refresh. Pull-down
 * and load-more both call refreshFavorites, with true and false respectively. The fragment stays
 * registered with MainApplication through setUserManager from view creation until onDestroy, and
 * it reloads the list when OnCancelLikeListener reports a cancelled like.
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
import com.torderio.cn.productzone.databinding.FragmentMyFavouriteArticleBinding;
import com.torderio.cn.productzone.viewmodel2.FavoriteArticleController;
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

@NBSInstrumented
public class MyFavouriteArticleFragment extends BaseFragment implements OnCancelLikeListener {
    public NBSTraceUnit _nbs_trace;
    private FragmentMyFavouriteArticleBinding mBinding;
    private FavoriteArticleController mViewModel;
    private UBGCAdapter mAdapter;
    private List<Article> mArticleList;

    private HeaderFooterRecyclerAdapter mAdapterHF;

    public MyFavouriteArticleFragment() {
        // Required empty public constructor
    }
    public static MyFavouriteArticleFragment newInstance() {
        return new MyFavouriteArticleFragment();
    }

    /**
     * Needs mBinding and mViewModel already set, because it reads the list view from the binding
     * and passes the controller to the adapter and to bind; onCreateView assigns both first and
     * calls this only while building a new binding.
     */
    private void initView() {

        // Created before the adapter and bind below, since both receive this same list object.
        mArticleList = new ArrayList<>();
        PullLoadMoreRecyclerView pullRecyclerView = mBinding.list;
        pullRecyclerView.setLinearLayout();

        pullRecyclerView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_like);
        mAdapter = new UBGCAdapter(mContext, mArticleList, mViewModel);
        // The wrapper adds a footer row around the item adapter; it, not mAdapter, is what the
        // list view shows and what bind receives.
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mAdapterHF.setFooterEnabled(true);

        pullRecyclerView.setAdapter(mAdapterHF);
        mBinding.list.setLoadMoreEnable(true);

        mViewModel.bind(mAdapterHF, mArticleList, mBinding);
        // Cached favourites are requested before the pull listener and the automatic refresh are
        // set up.
        mViewModel.loadCachedFavorites();

        pullRecyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // onRefresh passes true and onLoadMore passes false; this flag is the only
                // difference between the two paths, and no page counter is kept in this fragment.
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

        // The refresh starts only after the listener is attached, and automatic load-more is
        // switched on afterwards.
        mBinding.list.autoRefresh();
        mBinding.list.setAutoLoadMoreEnable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyFavouriteArticleFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteArticleFragment", container);
        View view;
        // Inflate the layout for this fragment
        if (mBinding == null) {
            // Only the first call builds the binding, controller and list; later calls return the
            // same root view and skip initView, so already loaded items are kept.
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_my_favourite_article, container, false);
            view = mBinding.getRoot();

            // The controller is created before setItem and initView, both of which use it.
            mViewModel = new FavoriteArticleController(getActivity());

            mBinding.setItem(mViewModel);
            // Registers this fragment with the application; onDestroy clears the registration by
            // passing null.
            MainApplication.getInstance().setUserManager(MyFavouriteArticleFragment.this);

            initView();
        } else {
            view = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(MyFavouriteArticleFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteArticleFragment");
        return view;
    }

    /**
     * Passes the article to the controller; before onCreateView has created mViewModel the call is
     * ignored.
     */
    public void updateList(Article article) {
        if(mViewModel != null) {
            mViewModel.addFavoriteUser(article);
        }
    }

    @Override
    public void onCancelLikeFinished() {
        // Called through OnCancelLikeListener; it asks the list to refresh as a whole rather than
        // removing a single row here.
        mBinding.list.autoRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create step is closed after it; the other
        // lifecycle overrides also place each NBS call before or after the super call it measures.
        NBSTraceEngine.startTracingInFragment(MyFavouriteArticleFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MyFavouriteArticleFragment.class.getName());
    }

    @Override
    public void onDestroy() {
        // Clears the registration before the base class teardown runs.
        MainApplication.getInstance().setUserManager(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MyFavouriteArticleFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyFavouriteArticleFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteArticleFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MyFavouriteArticleFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteArticleFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MyFavouriteArticleFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteArticleFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyFavouriteArticleFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteArticleFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MyFavouriteArticleFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
