/*
 * A pull-to-refresh list widget that wraps a RecyclerView, a header image and an empty-state
 * container inside a PtrClassicFrameLayout, all inflated from one layout in initView. The host
 * sets a layout manager, an adapter and a PullListener. A pull or autoRefresh reaches
 * PullListener.onRefresh through the frame's handler, and the footer's load-more reaches
 * onLoadMore. The host then reports back with setRefreshCompleted or setLoadMoreCompleted. On each
 * scroll event an estimated vertical offset is computed and passed to OnScrollListener, and the
 * footer is shown, hidden or pulled back. An adapter observer toggles the empty view and the
 * footer on every full data change.
 */
package com.torderio.cn.productzone.ui.widget.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.CustomGridLayoutManager;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.CustomStaggeredGridLayoutManager;
import com.torderio.cn.productzone.ui.widget.RecycleViewDivider;
import com.torderio.cn.productzone.ui.widget.SpaceItemDecoration;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.NetworkChecker;
import com.teltator.pulltorefresh.PtrClassicFrameLayout;
import com.teltator.pulltorefresh.PtrFrameLayout;
import com.teltator.pulltorefresh.PtrDefaultHandler;
import com.teltator.pulltorefresh.PtrUIHandler;
import com.teltator.pulltorefresh.loadmore.OnLoadMoreListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class FaqGoingRecyclerView extends LinearLayout {

    private PtrClassicFrameLayout mFrameLayout;

    private RecyclerView mRecyclerView;

    private PullListener mListener;

    /**
     * Set before the delayed autoRefresh fires and cleared in setRefreshCompleted; while it is
     * true, showEmptyView keeps the empty view hidden. A refresh started by pulling by hand does
     * not set it.
     */
    private boolean mIsRefreshing;

    /**
     * Stays false until a setEmptyViewContent overload is called, so showEmptyView does nothing
     * before then.
     */
    private boolean mIsShowEmpty;

    /**
     * Local copy of the load-more switch, used to decide whether the footer may be shown and
     * whether the empty check subtracts one item.
     */
    private boolean mLoadMoreEnable;

    /**
     * isScrollBottom only reports the bottom when this is false; setLoadMoreCompleted sets it and
     * setRefreshCompleted resets it to true.
     */
    private boolean mHasMore = true;

    /**
     * Last result of getScrollYDistance, refreshed in onScrolled and compared with the title bar
     * height in showOrHideFooter.
     */
    private int mScrollDistance;

    /**
     * Divider thickness in pixels from the pullDividerHeight attribute, or 0 without attributes;
     * hideLastMoreView scrolls back by twice this amount plus the footer height.
     */
    private float mDividerHeight;

    private OnScrollListener mScrollListener;

    private RecyclerView.Adapter mAdapter;

    private FrameLayout mEmptyViewContainer;

    private View mEmptyView;

    private AdapterDataObserver mEmptyDataObserver;

    private Context mContext;

    private String mTag;

    private ImageView imgTopHeader;

    /**
     * Armed by hideLastMoreView and cleared by every onScrolled call, so any scroll during the
     * 2-second delay cancels the delayed pull-back.
     */
    private boolean mHideFooterAnimStart = false;

    public FaqGoingRecyclerView(Context context) {
        this(context, null);
    }

    public FaqGoingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaqGoingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs, defStyle);
    }

    /**
     * Height of each item, indexed by adapter position, recorded only when that position becomes
     * the first visible one.
     */
    private List<Integer> mLinScrollList = new ArrayList<>();

    /**
     * Running sum of the recorded heights of the items above currentPosition.
     */
    private int baseResult = 0;

    /**
     * -1 means nothing has been recorded yet; resetScrollData returns it to this state.
     */
    private int currentPosition = -1;

    /**
     * True when the content is taller than the viewport; equal extent and range mean every item
     * fits on screen.
     */
    private boolean isThanContainerView() {
        return mRecyclerView.computeVerticalScrollExtent() != mRecyclerView.computeVerticalScrollRange();
    }

    public int getScrollStatus() {
        return mRecyclerView.getScrollState();
    }

    /**
     * Estimates how far the list has scrolled from the top, because RecyclerView keeps no absolute
     * offset. Linear layouts build up the offset from cached item heights; the custom staggered
     * manager multiplies positions by one item height. Any other manager, including the plain
     * StaggeredGridLayoutManager from setStaggeredGridLayout, returns 0.
     */
    public int getScrollYDistance() {
        int position, firstVisiableChildHeight;
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            //for linear
            LinearLayoutManager llm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            //获取第一个可见view的位置
            position = llm.findFirstVisibleItemPosition();
            View firstVisiableChildView = llm.findViewByPosition(position);
            if (firstVisiableChildView != null) {
                firstVisiableChildHeight = firstVisiableChildView.getHeight();
                //记录第一个可见view的position和高度
                if (position > mLinScrollList.size()){
                    return 0;
                }
                if (position < mLinScrollList.size()) {
                    mLinScrollList.set(position, firstVisiableChildHeight);
                } else {
                    mLinScrollList.add(position, firstVisiableChildHeight);
                }
                // Moving down one row adds the height of the row that just left the top. Moving up
                // subtracts the height of the row that came back. With 100px rows, going from 0 to
                // 1 adds 100, and a top of -30 then returns 130. A jump of several rows still adds
                // only one height.
                if (currentPosition < position) {
                    if (position > 0) {
                        baseResult += mLinScrollList.get(position - 1);
                    } else {
                        baseResult = 0;
                    }
                } else if (currentPosition > position) {
                    baseResult -= mLinScrollList.get(position);
                }
                currentPosition = position;
                return baseResult - firstVisiableChildView.getTop();
            }
        } else if (mRecyclerView.getLayoutManager() instanceof CustomStaggeredGridLayoutManager) {
            //for stagger
            CustomStaggeredGridLayoutManager sglm = (CustomStaggeredGridLayoutManager) mRecyclerView.getLayoutManager();
            //声明一个存放spanCount列View第一个可见的position的数组，sglm.getSpanCount()获取列表的列数
            int[] into = new int[sglm.getSpanCount()];
            //将查找的结果put到数组里
            sglm.findFirstVisibleItemPositions(into);
            //获取第一个可见view的position值
            position = into[0];
            View firstVisiableChildView = sglm.findViewByPosition(position);
            if (firstVisiableChildView != null) {
                //获取第一个可见view的高度
                firstVisiableChildHeight = firstVisiableChildView.getHeight();
                // Assumes every row above has the first visible item's height: position 4, height
                // 200 and top -50 give 850.
                return position * firstVisiableChildHeight - firstVisiableChildView.getTop();
            }
        }
        return 0;
    }

    /**
     * Only a full change (notifyDataSetChanged) refreshes the empty view and footer. Range inserts
     * and removals fall through to the default and change neither.
     */
    private class AdapterDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            showEmptyView();
            showOrHideFooter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
        }
    }

    /**
     * Marks the widget as refreshing at once, so the empty view stays hidden during the 800 ms
     * wait before the frame starts its refresh animation and handler.
     */
    public void autoRefresh() {
        mIsRefreshing = true;
        mFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFrameLayout.autoRefresh(true);
            }
        }, 800);
    }

    public void autoRefresh(final int delayMillis) {
        mIsRefreshing = true;
        mFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFrameLayout != null) {
                    mFrameLayout.autoRefresh(true);
                }
            }
        }, delayMillis);
    }

    public PtrClassicFrameLayout getFrameLayout() {
        return mFrameLayout;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void loadHeaderImg(String url) {
        GlideUtil.loadImage(url, R.drawable.default_placeholder, 2, imgTopHeader);
    }

    /**
     * Registers the observer with the adapter again when reattached after onDetachedFromWindow
     * unregistered it. When setAdapter already registered it, the Observable throws
     * IllegalStateException for the duplicate, and the catch swallows it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (mEmptyDataObserver == null) {
                mEmptyDataObserver = new AdapterDataObserver();
            }
            if (mAdapter != null) {
                if (mEmptyDataObserver == null) {
                    mEmptyDataObserver = new AdapterDataObserver();
                }
                mAdapter.registerAdapterDataObserver(mEmptyDataObserver);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unregisters from whatever adapter the RecyclerView currently holds. An observer that is not
     * registered throws IllegalStateException, which the catch swallows.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.unregisterAdapterDataObserver(mEmptyDataObserver);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        mRecyclerView.scrollBy(x, y);
    }

    public void scrollTo(int y) {
        mRecyclerView.scrollTo(0, y);
    }

    public void scrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * Clears the cached heights and offsets so getScrollYDistance starts again from zero;
     * smoothScrollToTop does not reset them.
     */
    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
        resetScrollData();
    }

    /**
     * 设置Adapter
     *
     * @param adapter 适配器
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, so the previous adapter and its observer stay in place.
        if (adapter != null) {
            // Detaches the observer from the old adapter first, so old data changes stop toggling
            // the empty view.
            if (mAdapter != null && mEmptyDataObserver != null) {
                try {
                    mAdapter.unregisterAdapterDataObserver(mEmptyDataObserver);
                } catch (IllegalStateException e) {
                }
            }
            mAdapter = adapter;
            mRecyclerView.setAdapter(mAdapter);
            if (mEmptyDataObserver == null) {
                mEmptyDataObserver = new AdapterDataObserver();
            }
            adapter.registerAdapterDataObserver(mEmptyDataObserver);
        }
    }

    /**
     * 设置是否自动加载更多
     *
     * @param enable 使能或则除能自动加载更多
     */
    public void setAutoLoadMoreEnable(boolean enable) {
        mFrameLayout.setAutoLoadMoreEnable(enable);
    }

    /**
     * Filling the empty view also turns on the empty check in showEmptyView.
     */
    public void setEmptyViewContent(int imgResID, int textResId) {
        mIsShowEmpty = true;
        ((ImageView) mEmptyView.findViewById(R.id.img_none_icon)).setImageResource(imgResID);
        ((TextView) mEmptyView.findViewById(R.id.txt_none_content)).setText(textResId);
    }

    public void setEmptyViewContent(int imgResID, Spanned text) {
        mIsShowEmpty = true;
        ((ImageView) mEmptyView.findViewById(R.id.img_none_icon)).setImageResource(imgResID);
        ((TextView) mEmptyView.findViewById(R.id.txt_none_content)).setText(text);
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
    }

    public void setFrameLayout(PtrClassicFrameLayout frameLayout) {
        mFrameLayout = frameLayout;
    }

    public void setGridLayout(final int spanCount) {
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, spanCount, LinearLayoutManager.VERTICAL, false));
    }

    public void setImgTopHeaderLayParam(int width, int height) {
        RelativeLayout.LayoutParams layParamHeader = (RelativeLayout.LayoutParams) imgTopHeader.getLayoutParams();
        layParamHeader.width = width;
        layParamHeader.height = height;
        imgTopHeader.setLayoutParams(layParamHeader);
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Records whether more pages exist and passes the message to the frame's footer. The full
     * rebind is skipped while the list is scrolling or computing layout, because RecyclerView
     * rejects adapter notifications during layout. When no more pages exist, the footer is
     * adjusted.
     */
    public void setLoadMoreCompleted(boolean hasMore, String... msg) {
        mHasMore = hasMore;
        mFrameLayout.loadMoreComplete(hasMore, msg);
        if (mAdapter != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !mRecyclerView.isComputingLayout()) {
            mAdapter.notifyDataSetChanged();
        }
        if (!hasMore) {
            scrollToHideFooter();
        }
    }

    /**
     * Hides the footer when the content fits on screen, and otherwise shows it if load-more is on.
     * At the real bottom with no more pages and a visible footer, it schedules the pull-back that
     * scrolls the footer out of sight.
     */
    private void scrollToHideFooter() {
        if (!isThanContainerView()) {
            if (!mFrameLayout.isFooterHidden()) {
                mFrameLayout.hideFooter();
            }
        } else {
            if (mLoadMoreEnable) {
                mFrameLayout.showFooter();
            }
        }
        if (isScrollBottom() && mLoadMoreEnable && mFrameLayout.isFooterShowing()) {
            hideLastMoreView();
        }
    }

    /**
     * Requires both the scroll position to reach the full range and the last load to have reported
     * no more pages.
     */
    private boolean isScrollBottom() {
        return mRecyclerView.computeVerticalScrollExtent() + mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView.computeVerticalScrollRange()
                && !mHasMore;
    }

    /**
     * After 2 seconds, if no scroll cleared the flag and the list is idle, the list scrolls up by
     * the footer height plus two divider heights. A footer height of 0 falls back to 40dp; with a
     * 120px footer and 2px dividers it scrolls 124px.
     */
    private void hideLastMoreView() {
        mHideFooterAnimStart = true;
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mHideFooterAnimStart){
                    if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        int footerHeight = mFrameLayout.getFooterHeight();
                        if (footerHeight <= 0) {
                            footerHeight = DensityUtil.dpToPx(getContext(), 40.0f);
                        }
                        int scrollHeight = (int) (footerHeight + mDividerHeight * 2);
                        mRecyclerView.smoothScrollBy(0, -scrollHeight);
                    }
                }
            }
        }, 2000);
    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        mFrameLayout.setLoadMoreEnable(mLoadMoreEnable);
    }

    public void setOnPullListener(PullListener listener) {
        mListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Resets the paging state for a new first page. The rebind runs 500 ms later, outside the
     * frame's completion handling; that posted run uses whatever adapter the field holds at that
     * moment.
     */
    public void setRefreshCompleted() {
        mIsRefreshing = false;
        mFrameLayout.refreshComplete();
        mHasMore = true;
        mFrameLayout.setLoadMoreEnable(mFrameLayout.isLoadMoreEnable());
        mFrameLayout.setAutoLoadMoreEnable(mFrameLayout.isAutoLoadMoreEnable());
        if (mAdapter != null) {
            postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
            , 500);
        }
    }
    /**
     * Turns pulling to refresh on or off in the wrapped frame.
     */
    public void setRefreshEnable(boolean enable) {
        mFrameLayout.setRefreshEnable(enable);
    }

    public void setStaggeredGridLayout(final int spanCount) {
        StaggeredGridLayoutManager sglm = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(sglm);
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    /**
     * Two-column staggered layout with gap handling off. Spans are reassigned on every scroll so
     * items don't stay in stale columns. Each call adds another scroll listener and another
     * decoration.
     */
    public void setWaterFall() {
        final CustomStaggeredGridLayoutManager staggeredGridLayoutManager = new CustomStaggeredGridLayoutManager(2, LinearLayout.VERTICAL);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(0);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.addItemDecoration(spaceItemDecoration);
    }

    /**
     * With load-more on, one item counts as empty; with it off, zero items do. The empty view is
     * shown only when the list is empty and no refresh is pending. Nothing happens without an
     * adapter or before setEmptyViewContent.
     */
    public void showEmptyView() {
        if (mAdapter != null && mIsShowEmpty) {
            boolean isEmpty = mLoadMoreEnable ? (mAdapter.getItemCount() == 1) ? true : false : (mAdapter.getItemCount() == 0) ? true : false;
            if (isEmpty && !mIsRefreshing) {
                mEmptyViewContainer.setVisibility(View.VISIBLE);
            } else {
                mEmptyViewContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Failures from the frame are printed and reported to Bugly instead of being thrown.
     */
    public void showEmptyViewOnFooter(View view) {
        try {
            if (mFrameLayout != null) {
                mFrameLayout.showFooterEmptyView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void showErrorView(Throwable err) {
        mFrameLayout.showLoadMoreError(err);
    }

    public void smoothScrollBy(int dx, int dy) {
        mRecyclerView.smoothScrollBy(dx, dy);
    }

    public void smoothScrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Callbacks to the host: onRefresh from the frame's refresh handler and onLoadMore from the
     * footer. Nothing in this class calls onNoMore.
     */
    public interface PullListener {

        void onLoadMore();

        void onNoMore();

        void onRefresh();
    }

    /**
     * onScroll receives the estimated total offset and the dy of that single scroll event;
     * onStatusChanged receives RecyclerView scroll states.
     */
    public interface OnScrollListener {

        void onScroll(int scrollDistance, int YPos);

        void onStatusChanged(int state);
    }

    /**
     * Called from the observer on data changes. At the bottom with no more pages and a scroll
     * offset of at most one title bar, the footer is hidden if the content fits and shown
     * otherwise. In every other case it is shown, if load-more is on.
     */
    public void showOrHideFooter() {
        if (isScrollBottom() && mScrollDistance <= getResources().getDimension(R.dimen.title_bar_size)) {
            if (!isThanContainerView()) {
                if (!mFrameLayout.isFooterHidden()) {
                    mFrameLayout.hideFooter();
                }
            } else {
                if (mLoadMoreEnable) {
                    mFrameLayout.showFooter();
                }
            }
        } else {
            if (mLoadMoreEnable) {
                mFrameLayout.showFooter();
            }
        }
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        // Inflated without a parent, so the root's layout_ attributes in the XML are not applied
        // when it is added to this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.faq_pull_loadmore_layout, null);

        mFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.recycler_view_frame);
        imgTopHeader = (ImageView) view.findViewById(R.id.img_header);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (attrs != null) {
            // Attributes are read only when inflated from XML; code-built instances get no divider
            // decoration and a divider height of 0.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PullToRefresh, defStyle, 0);
            int dividerColor = typedArray.getColor(R.styleable.PullToRefresh_dividerColor, 0xFFFFFF);
            mDividerHeight = typedArray.getDimension(R.styleable.PullToRefresh_pullDividerHeight, 0);
            typedArray.recycle();
            mRecyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, (int) mDividerHeight, dividerColor));
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // On each scroll: cancel a pending footer pull-back, update the offset estimate, notify
        // the host, then re-check the footer against the new position.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mScrollListener != null) {
                    mScrollListener.onStatusChanged(newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mHideFooterAnimStart = false;
                mScrollDistance = getScrollYDistance();
                if (mScrollListener != null) {
                    mScrollListener.onScroll(mScrollDistance, dy);
                }
                scrollToHideFooter();
            }
        });

        mEmptyViewContainer = (FrameLayout) view.findViewById(R.id.emptyView);
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        mEmptyViewContainer.addView(mEmptyView);
        mEmptyViewContainer.setVisibility(View.GONE);

        // The refresh hides the footer and empty view and calls the host only when a PullListener
        // is set. It clears the running offset sum but not the height cache or currentPosition.
        mFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mListener != null) {
                    mFrameLayout.hideFooter();
                    if (mEmptyViewContainer.getVisibility() != View.GONE) {
                        mEmptyViewContainer.setVisibility(View.GONE);
                    }
                    mListener.onRefresh();
                    baseResult = 0;
                    NetworkChecker.checkNetwork(mContext);
                }
            }
        });

        // The footer is shown after notifying the host, even when no listener is set.
        mFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                if (mListener != null) {
                    mListener.onLoadMore();
                }
                mFrameLayout.showFooter();
            }
        });

        View headerView = LayoutInflater.from(mFrameLayout.getContext()).inflate(R.layout.layout_header, null);
        final ImageView imgAnim = (ImageView) headerView.findViewById(R.id.img_pull_refresh);
        final TextView txtPull = (TextView) headerView.findViewById(R.id.txt_pull_refresh);
        // The header image's drawable must be an AnimationDrawable in layout_header, or this cast
        // fails at construction.
        final AnimationDrawable animationDrawable = (AnimationDrawable) imgAnim.getDrawable();
        mFrameLayout.setHeaderView(headerView);
        mFrameLayout.addPtrUIHandler(new PtrUIHandler() {

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                animationDrawable.start();
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, com.teltator.pulltorefresh.indicator.PtrIndicator ptrIndicator) {
                // Below the refresh threshold the label follows the frame status code; past the
                // threshold it always shows the release text.
                if (!ptrIndicator.isOverOffsetToRefresh()) {
                    if (status == 4) {
                        txtPull.setText(context.getString(R.string.pull_complete));
                    } else if (status == 3) {
                        txtPull.setText(context.getString(R.string.pull_refreshing));
                    } else {
                        txtPull.setText(context.getString(R.string.pull_to_refresh));
                    }
                } else {
                    txtPull.setText(context.getString(R.string.pull_will_refresh));
                }
                // The arrow fades in with pull distance: posY 30 against an offset of 60 gives
                // 0.5, and anything past the threshold is clamped to fully opaque.
                float alpha = (float) ptrIndicator.getCurrentPosY() * 1.0f / (float) ptrIndicator.getOffsetToRefresh();
                if (alpha > 1.0f) {
                    alpha = 1.0f;
                }
                if (alpha <= 0f) {
                    alpha = 0f;
                }
                imgAnim.setAlpha(alpha);
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                // Both completion and reset stop the animation and return it to its first frame
                // for the next pull.
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                txtPull.setText(getContext().getString(R.string.pull_to_refresh));
            }

            @Override
            public void onUIReset(PtrFrameLayout frame) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        });
        addView(view);
    }

    /**
     * Returns the scroll estimate to its initial state; only scrollToTop calls it.
     */
    private void resetScrollData() {
        mLinScrollList.clear();
        baseResult = 0;
        currentPosition = -1;
        mScrollDistance = 0;
    }

}
