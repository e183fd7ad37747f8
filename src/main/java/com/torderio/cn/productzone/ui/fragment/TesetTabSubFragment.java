/*
 * A tab page that shows a growing list of generated text items in a pull-to-load-more recycler
 * view and reports its scroll position to a scroll-tab holder. The first onCreateView inflates the
 * binding and runs setupRecyclerView. Later calls reuse that binding, so the adapter, list and
 * counter persist. Load-more waits 1800 ms, appends twenty more strings and notifies the
 * header/footer wrapper adapter. Scroll deltas build up in mScrollY, and setScrollOnLayoutManager
 * moves the list back to a given offset. Lifecycle overrides wrap the superclass calls in NBS
 * session calls.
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
public class TesetTabSubFragment extends RecyclerViewFragment {
    public static final String TAG = TesetTabSubFragment.class.getSimpleName();
    public NBSTraceUnit _nbs_trace;

    private View rootView;

    /**
     * The list and counter live as long as the fragment, so every call to createItemList extends
     * the same list and numbering keeps climbing.
     */
    List<String> list = new ArrayList<>();
    int index = 0;

    /**
     * Each call adds twenty labels and returns the same list object. For example, the first call
     * yields "Item 1" to "Item 20" and the next call adds "Item 21" to "Item 40".
     */
    private List<String> createItemList() {
        for (int i = 0; i < 20; i++) {
            index++;
            list.add("Item " + index);
        }
        return list;
    }

    /**
     * The position stored here is read back into mPosition by onCreateView and sent with every
     * scroll report. A fragment created without this factory has no arguments for that read.
     */
    public static Fragment newInstance(int position) {
        Fragment f = new TesetTabSubFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    FragmentHomeRecyclerViewBinding mBinding;
    private LinearLayoutManager mLayoutMgr;

    private void setupRecyclerView() {
        mRecyclerView = mBinding.pullToRefresh.getRecyclerView();
        mBinding.pullToRefresh.setLinearLayout();
        // The cast relies on setLinearLayout having installed a LinearLayoutManager, so the two
        // calls must keep this order.
        mLayoutMgr = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
        RecyclerAdapter adapter = new RecyclerAdapter();
        List<String> list = createItemList();
        adapter.addItems(list);
        // Declared final because the load-more callback captures it to notify after appending.
        final HeaderFooterRecyclerAdapter adapterHF = new HeaderFooterRecyclerAdapter(adapter);
        mBinding.pullToRefresh.setAdapter(adapterHF);

        setRecyclerViewOnScrollListener();
        // Pull-to-refresh is off; only the bottom load-more path is active.
        mBinding.pullToRefresh.setRefreshEnable(false);
        mBinding.pullToRefresh.setAutoLoadMoreEnable(true);
        mBinding.pullToRefresh.setLoadMoreEnable(true);
        mBinding.pullToRefresh.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The 1800 ms delay runs the append on the view's message queue rather than inside
                // the load-more callback.
                mBinding.pullToRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // appends the next page of items to the shared list
                        createItemList();
                        // Marking load-more finished before notifying lets the view accept the
                        // next load-more trigger.
                        mBinding.pullToRefresh.setLoadMoreCompleted(true);
                        adapterHF.notifyDataSetChanged();
                    }
                }, 1800);
            }

            @Override
            public void onNoMore() {

            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(TesetTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.TesetTabSubFragment", container);
        mPosition = getArguments().getInt("position");
        // A retained binding means the view tree, adapter and item list survive view recreation,
        // and setup is not repeated.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_recycler_view, container, false);
            rootView = mBinding.getRoot();
            setupRecyclerView();
        } else {
            rootView = mBinding.getRoot();
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(TesetTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.TesetTabSubFragment");
        return rootView;
    }

    @Override
    protected void setRecyclerViewOnScrollListener() {
        mBinding.pullToRefresh.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onScroll(int dx, int dy) {
                // The offset is a running sum of deltas. For example, scrolling down 30 then up 10
                // leaves mScrollY at 20.
                mScrollY += dy;
                // Scroll reports are sent only once a holder has been set.
                if (mScrollTabHolder != null) {
                    mScrollTabHolder.onRecyclerViewScroll(
                            mBinding.pullToRefresh.getRecyclerView(), dx, dy, mScrollY, mPosition
                    );
                }
            }

            @Override
            public void onStatusChanged(int currentStatus) {
            }
        });
    }

    @Override
    protected void setScrollOnLayoutManager(int scrollY) {
        // Anchoring item 0 at a negative offset places the list top scrollY pixels above the
        // viewport. For example, 120 gives offset -120.
        mLayoutMgr.scrollToPositionWithOffset(0, -scrollY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation falls inside the traced span.
        NBSTraceEngine.startTracingInFragment(TesetTabSubFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(TesetTabSubFragment.class.getName());
    }

    @Override
    public void onPause() {
        // The pause is recorded with the current visibility before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(TesetTabSubFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(TesetTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.TesetTabSubFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(TesetTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.TesetTabSubFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(TesetTabSubFragment.class.getName(),
                        "com.torderio.cn.productzone.ui.fragment.TesetTabSubFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(TesetTabSubFragment.class.getName(),
                "com.torderio.cn.productzone.ui.fragment.TesetTabSubFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is reported to NBS before the superclass records it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, TesetTabSubFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
