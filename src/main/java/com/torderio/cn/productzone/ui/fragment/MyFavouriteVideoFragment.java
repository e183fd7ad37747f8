/*
 * Shows favourite sport videos in a linear pull-to-refresh list, and a
 * SportVideoFavoritesController does the loading. The fragment tracks the page number itself: a
 * refresh resets pageNo to 1, and each load-more increments it before calling loadFavorites.
 * Tapping an item opens the video detail through ActivityNavigator using the item's category id.
 * The cancel-favourite action passes the row position to removeFavorite. Once the view exists,
 * updateList lets other code force a refresh.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentMyFavouriteArticleBinding;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.viewmodel2.SportVideoFavoritesController;
import com.torderio.cn.productzone.model.sportvideo.MyFavoriteSportVideo;
import com.torderio.cn.productzone.ui.adapter.MyFavoriteVideoAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists favourite sport videos with paged loading. It reuses the favourite article layout and
 * FragmentMyFavouriteArticleBinding.
 */
@NBSInstrumented
public class MyFavouriteVideoFragment extends BaseFragment {

    public NBSTraceUnit _nbs_trace;

    private FragmentMyFavouriteArticleBinding mBinding;

    private SportVideoFavoritesController mViewModel;


    private List<MyFavoriteSportVideo> myFavoriteSportVideos;

    private MyFavoriteVideoAdapter mAdapter;

    private HeaderFooterRecyclerAdapter mAdapterHF;

    /**
     * Kept as a field so that updateList can start a refresh after initView has run.
     */
    private PullLoadMoreRecyclerView pullToRefreshView;

    public int clickPosition = 0;

    /**
     * Set to 1 on each refresh and increased on each load-more; for example, a refresh followed by
     * two load-mores requests pages 1, 2 and 3.
     */
    private int pageNo = 1;

    /**
     * Created in onCreateView before initView, because the item-click callback uses it.
     */
    private ActivityNavigator mAppNavigator;

    public MyFavouriteVideoFragment() {

    }


    public static MyFavouriteVideoFragment newInstance() {
        return new MyFavouriteVideoFragment();
    }

    private void initView() {

        // This list object is handed both to the adapter and to bind.
        myFavoriteSportVideos = new ArrayList<>();
        pullToRefreshView = mBinding.list;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_like);

        mAdapter = new MyFavoriteVideoAdapter(mContext, myFavoriteSportVideos, new MyFavoriteVideoAdapter.OnFavoriteVideoListener() {
            @Override
            public void setOnItemClick(int position) {

                // The position is used directly as an index into myFavoriteSportVideos, so it must
                // be a position within that list.
                mAppNavigator.openSportVideoDetail(myFavoriteSportVideos.get(position).getCategoryId());
            }

            @Override
            public void setClickCancelFavorite(int position) {
                // Removal is left entirely to the controller; this fragment does not change the
                // list itself.
                mViewModel.removeFavorite(position);
            }
        });
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mAdapterHF.setFooterEnabled(true);

        pullToRefreshView.setAdapter(mAdapterHF);
        mBinding.list.setLoadMoreEnable(true);

        // No cached favourites are requested here; the first data comes from the refresh started
        // at the end of initView.
        mViewModel.bind(mAdapterHF, myFavoriteSportVideos, mBinding);


        /* adds pull listener to the list */
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so that a refresh always asks for page 1 and later
                // load-mores continue from there.
                pageNo = 1;
                mViewModel.loadFavorites(true, pageNo);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request and never decremented in this fragment, so each
                // load-more asks for the page after the last one requested.
                pageNo++;
                mViewModel.loadFavorites(false, pageNo);
            }

            @Override
            public void onNoMore() {
            }
        });

        // Starts the first load once the listener is attached, and auto load-more is enabled after
        // it.
        pullToRefreshView.autoRefresh();
        mBinding.list.setAutoLoadMoreEnable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyFavouriteVideoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteVideoFragment", container);
        View view;
        // Inflate the layout for this fragment
        if (mBinding == null) {
            // First view creation only: the navigator and controller are made before initView,
            // which depends on both; later calls reuse the root view and skip all setup.
            mAppNavigator = new ActivityNavigator(getActivity());
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.fragment_my_favourite_article, container, false);
            view = mBinding.getRoot();

            mViewModel = new SportVideoFavoritesController(getActivity());
            initView();
        } else {
            view = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(MyFavouriteVideoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteVideoFragment");
        return view;
    }

    /**
     * Does nothing until onCreateView has built the controller and list view; after that it starts
     * a refresh, which requests page 1 again.
     */
    public void updateList() {
        if(mViewModel != null && pullToRefreshView != null) {
            pullToRefreshView.autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create step closes after it; the other
        // overrides place their NBS calls around the super call in the same way.
        NBSTraceEngine.startTracingInFragment(MyFavouriteVideoFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MyFavouriteVideoFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MyFavouriteVideoFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyFavouriteVideoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteVideoFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(MyFavouriteVideoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteVideoFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MyFavouriteVideoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteVideoFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MyFavouriteVideoFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.MyFavouriteVideoFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MyFavouriteVideoFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
