/*
 * Shows one home-screen tab as a list of placeholder rows labelled "Item N" that loads more rows
 * at the bottom and reports its vertical scroll to a shared tab holder. onCreateView inflates the
 * binding once and then calls setupRecyclerView. That method wires the recycler, an adapter
 * wrapped for headers and footers, the scroll listener and the load-more listener. Rows come from
 * createItemList, which appends twenty labels to the list field on each call, using the running
 * index counter. The remaining lifecycle overrides place NBS session and tracing calls around the
 * superclass calls.
 */
package com.torderio.cn.productzone.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FragmentHomeRecyclerViewBinding;
import com.torderio.cn.productzone.ui.widget.hometab.RecyclerAdapter;
import com.torderio.cn.productzone.ui.widget.hometab.parallaxviewpager.RecyclerViewFragment;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HomeTabRecommendFragment extends RecyclerViewFragment {
    public static final String TAG = HomeTabRecommendFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    /**
     * Cast from the recycler's layout manager inside setupRecyclerView, so
     * setScrollOnLayoutManager must not run before the view has been created.
     */
    private LinearLayoutManager mLayoutMgr;
    /**
     * Kept across view recreation: once it is set, onCreateView reuses its root instead of
     * inflating and configuring everything again.
     */
    FragmentHomeRecyclerViewBinding mBinding;
    private View rootView;

    /**
     * Factory method that generates a new instance of the fragment given page position.
     *
     * @param position position of the tab the fragment is attached to.
     */
    public static Fragment newInstance(int position) {
        Fragment f = new HomeTabRecommendFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    private void setupRecyclerView() {
        mRecyclerView = mBinding.pullToRefresh.getRecyclerView();
        // The widget is switched to a linear layout before its layout manager is read, because the
        // next line casts that manager to LinearLayoutManager.
        mBinding.pullToRefresh.setLinearLayout();
        mLayoutMgr = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter();
        // The returned list is the list field itself, which holds Item 1 to Item 20 after this
        // first call.
        List<String> list = createItemList();
        recyclerAdapter.addItems(list);
        // The widget receives the wrapper, not the inner adapter, so the load-more callback
        // notifies the wrapper.
        final HeaderFooterRecyclerAdapter adapterHF = new HeaderFooterRecyclerAdapter(recyclerAdapter);
        mBinding.pullToRefresh.setAdapter(adapterHF);
        setRecyclerViewOnScrollListener();

        // Pull-down refresh is turned off; only loading at the bottom is active, and it triggers
        // automatically.
        mBinding.pullToRefresh.setRefreshEnable(false);
        mBinding.pullToRefresh.setLoadMoreEnable(true);
        mBinding.pullToRefresh.setAutoLoadMoreEnable(true);
        mBinding.pullToRefresh.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Waits 1800 ms on the widget's message queue, then appends the next twenty labels
                // to the list field; on the first load these are Item 21 to Item 40.
                mBinding.pullToRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createItemList();
                        mBinding.pullToRefresh.setLoadMoreCompleted(true);//加载完成
                        adapterHF.notifyDataSetChanged();
                    }
                }, 1800);
            }

            @Override
            public void onNoMore() {
            }
        });
    }

    /**
     * The backing list and the running counter are shared by every createItemList call and last as
     * long as the fragment, so labels keep counting up across loads.
     */
    List<String> list = new ArrayList<>();
    int index = 0;

    private List<String> createItemList() {
        // Each call adds exactly twenty rows; index is incremented before it is used, so the first
        // label is "Item 1", not "Item 0".
        for (int i = 0; i < 20; i++) {
            index++;
            list.add("Item " + index);
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(HomeTabRecommendFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabRecommendFragment", container);
        // Requires the arguments set by newInstance; this position is passed along with every
        // scroll report.
        mPosition = getArguments().getInt("position");

        // Inflation and setup run only the first time; a recreated view reuses the stored binding,
        // so the rows, adapter and listeners carry over.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_recycler_view, container, false);
            rootView = mBinding.getRoot();

            setupRecyclerView();
        } else {
            rootView = mBinding.getRoot();
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(HomeTabRecommendFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabRecommendFragment");
        return view;
    }

    @Override
    protected void setScrollOnLayoutManager(int scrollY) {
        // Puts item 0 at a negative offset equal to the scroll amount: with scrollY 150, the top
        // of item 0 sits 150 pixels above the list's start.
        mLayoutMgr.scrollToPositionWithOffset(0, -scrollY);
    }

    @Override
    protected void setRecyclerViewOnScrollListener() {
        mBinding.pullToRefresh.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int dx, int dy) {
                // mScrollY is a running sum of the dy deltas, for example 30 down then 10 up gives
                // 20; nothing in this class resets it.
                mScrollY += dy;
                // The holder is optional; without one, the scroll is still counted but not
                // reported.
                if (mScrollTabHolder != null)
                    mScrollTabHolder.onRecyclerViewScroll(mBinding.pullToRefresh.getRecyclerView(), dx, dy, mScrollY, mPosition);
            }

            @Override
            public void onStatusChanged(int status) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the superclass onCreate and the end is recorded after it, so the
        // NBS timing surrounds the framework work.
        NBSTraceEngine.startTracingInFragment(HomeTabRecommendFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(HomeTabRecommendFragment.class.getName());
    }

    @Override
    public void onPause() {
        // Pause is reported before the superclass call, along with whether the fragment is visible
        // at that moment.
        NBSFragmentSession.getInstance().fragmentSessionPause(HomeTabRecommendFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(HomeTabRecommendFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabRecommendFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(HomeTabRecommendFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabRecommendFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(HomeTabRecommendFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabRecommendFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(HomeTabRecommendFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabRecommendFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, HomeTabRecommendFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
