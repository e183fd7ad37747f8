/*
 * Renders one home tab as a bottom-loading list of "Item N" rows whose scroll is reported,
 * together with the tab position, to the scroll tab holder. The view is inflated only on the first
 * onCreateView. setupRecyclerView then attaches a header-footer wrapped adapter seeded with twenty
 * rows, installs the scroll listener, and enables automatic load-more with pull refresh disabled.
 * Each load-more appends another twenty labels through createItemList after a delay and notifies
 * the wrapper. The lifecycle overrides surround the superclass calls with NBS session and trace
 * reporting.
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
public class HomeTabSubFragment extends RecyclerViewFragment {
    public static final String TAG = HomeTabSubFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;
    /**
     * Filled in by setupRecyclerView from the recycler's own manager; setScrollOnLayoutManager
     * depends on it being set.
     */
    private LinearLayoutManager mLayoutMgr;
    /**
     * Surviving binding: when it is already non-null, onCreateView returns its root and skips
     * setup.
     */
    FragmentHomeRecyclerViewBinding mBinding;
    private View rootView;

    /**
     * Factory method that generates a new instance of the fragment given page position.
     *
     * @param position position of the tab the fragment is attached to.
     */
    public static Fragment newInstance(int position) {
        Fragment f = new HomeTabSubFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    private void setupRecyclerView() {
        mRecyclerView = mBinding.pullToRefresh.getRecyclerView();
        // Forces the linear layout first, so the manager read next can be cast to
        // LinearLayoutManager.
        mBinding.pullToRefresh.setLinearLayout();
        mLayoutMgr = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        RecyclerAdapter recyclerAdapter = new RecyclerAdapter();
        // createItemList hands back the list field itself, now filled with Item 1 to Item 20.
        List<String> list = createItemList();
        recyclerAdapter.addItems(list);
        // Wrapped so the widget can show header and footer rows; later data changes are announced
        // on this wrapper.
        final HeaderFooterRecyclerAdapter adapterHF = new HeaderFooterRecyclerAdapter(recyclerAdapter);
        mBinding.pullToRefresh.setAdapter(adapterHF);
        setRecyclerViewOnScrollListener();

        // Only bottom loading is on, and it starts without user action; pull-down refresh is
        // disabled.
        mBinding.pullToRefresh.setRefreshEnable(false);
        mBinding.pullToRefresh.setLoadMoreEnable(true);
        mBinding.pullToRefresh.setAutoLoadMoreEnable(true);
        mBinding.pullToRefresh.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // After 1800 ms on the widget's queue, twenty more labels are appended to the list
                // field; the first such load adds Item 21 to Item 40.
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
     * The list and counter persist for the fragment's lifetime and are shared by every
     * createItemList call, so numbering continues across loads.
     */
    List<String> list = new ArrayList<>();
    int index = 0;

    private List<String> createItemList() {
        // Each call adds twenty rows with index raised before use; two calls leave index at 40.
        for (int i = 0; i < 20; i++) {
            index++;
            list.add("Item " + index);
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(HomeTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabSubFragment", container);
        // Depends on newInstance having put "position" in the arguments; the value identifies this
        // tab in scroll reports.
        mPosition = getArguments().getInt("position");

        // Setup happens once per fragment instance; on a recreated view, the existing binding's
        // root is returned with its rows and listeners intact.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_recycler_view, container, false);
            rootView = mBinding.getRoot();

            setupRecyclerView();
        } else {
            rootView = mBinding.getRoot();
        }
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(HomeTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabSubFragment");
        return view;
    }

    @Override
    protected void setScrollOnLayoutManager(int scrollY) {
        // Scrolls so that item 0 begins scrollY pixels above the list start; with scrollY 80, the
        // offset passed is -80.
        mLayoutMgr.scrollToPositionWithOffset(0, -scrollY);
    }

    @Override
    protected void setRecyclerViewOnScrollListener() {
        mBinding.pullToRefresh.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int dx, int dy) {
                // The scroll total is accumulated from dy deltas, so 50 down then 20 up leaves 30;
                // this class never resets it.
                mScrollY += dy;
                // The holder may be absent; the total is updated either way.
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
        // The NBS trace begins before the superclass onCreate, and the end marker follows it.
        NBSTraceEngine.startTracingInFragment(HomeTabSubFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(HomeTabSubFragment.class.getName());
    }

    @Override
    public void onPause() {
        // Reports the pause, with the current visibility, before the superclass onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(HomeTabSubFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(HomeTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabSubFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(HomeTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabSubFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(HomeTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabSubFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(HomeTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.HomeTabSubFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, HomeTabSubFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
