/*
 * Hosts a vertical RecyclerView inside a pull-to-refresh frame, with an animated pull header, a
 * load-more footer and an overlay for empty data. The frame's refresh and load-more gestures are
 * forwarded to a PullListener, and scroll events go to an OnScrollListener along with an estimated
 * vertical scroll distance. A data observer registered on the adapter re-checks the empty view and
 * the footer after each full data change. Callers report the end of loading through
 * setRefreshCompleted and setLoadMoreCompleted. These reset or clear mHasMore, which decides
 * whether the list counts as scrolled to the bottom and so whether the footer is scrolled back out
 * of sight.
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
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.widget.CustomGridLayoutManager;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.CustomStaggeredGridLayoutManager;
import com.torderio.cn.productzone.ui.widget.RecycleViewDivider;
import com.torderio.cn.productzone.ui.widget.SpaceItemDecoration;
import com.torderio.cn.productzone.util.NetworkChecker;
import com.torderio.cn.productzone.util.DensityUtil;
import com.teltator.pulltorefresh.PtrClassicFrameLayout;
import com.teltator.pulltorefresh.PtrDefaultHandler;
import com.teltator.pulltorefresh.PtrFrameLayout;
import com.teltator.pulltorefresh.PtrUIHandler;
import com.teltator.pulltorefresh.indicator.PtrIndicator;
import com.teltator.pulltorefresh.loadmore.OnLoadMoreListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * All visible children come from one inflated layout, which initView adds to this LinearLayout as
 * its last step.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {

	private RecyclerView.Adapter mAdapter;

	private PullListener mListener;

	private OnScrollListener mScrollListener;

	private PtrClassicFrameLayout mFrameLayout;

	private FrameLayout mEmptyViewContainer;

	private View mEmptyView;

	private RecyclerView mRecyclerView;

	/**
	 * Latest result of getScrollYDistance, refreshed on every onScrolled and zeroed by
	 * resetScrollData; showOrHideFooter compares it with the title bar dimension.
	 */
	private int mScrollDistance;

	/**
	 * Cleared by setLoadMoreCompleted(false) and set again by setRefreshCompleted; isScrollBottom
	 * can only report the bottom while this is false.
	 */
	private boolean mHasMore = true;

	/**
	 * Mirrors the last setLoadMoreEnable call; it gates showing the footer and changes the item
	 * count that counts as empty.
	 */
	private boolean mLoadMoreEnable;

	/**
	 * Stays false until setEmptyViewContent is called, and until then showEmptyView does nothing.
	 */
	private boolean mIsShowEmpty;

	/**
	 * Set only by autoRefresh and cleared by setRefreshCompleted; while true the empty view stays
	 * hidden.
	 */
	private boolean mIsRefreshing;

	/**
	 * Divider thickness in pixels read from XML, 0 when no attributes were given; hideLastMoreView
	 * also uses it.
	 */
	private float mDividerHeight;

	private String mTag;

	private AdapterDataObserver mEmptyDataObserver;

	/**
	 * Set when a delayed footer-hide scroll is scheduled and cleared by every onScrolled, so any
	 * scroll before the delay ends cancels that pending scroll.
	 */
	private boolean mHideFooterAnimStart = false;

	/**
	 * Height of each adapter position seen as the first visible row, indexed by position; it only
	 * grows by appending at its end.
	 */
	private List<Integer> mLinScrollList = new ArrayList<Integer>();

	/**
	 * Summed heights of the rows above currentPosition, i.e. the content offset of the first
	 * visible row's top edge.
	 */
	private int baseResult = 0;

	/**
	 * -1 means nothing has been measured yet, so the first measurement takes the forward branch.
	 */
	private int currentPosition = -1;

	private Context mContext;

	public RecyclerView.LayoutManager getLayoutManager() {
		return mRecyclerView.getLayoutManager();
	}

	public RecyclerView getRecyclerView() {
		return mRecyclerView;
	}

	public PtrClassicFrameLayout getFrameLayout() {
		return mFrameLayout;
	}

	public void setFrameLayout(PtrClassicFrameLayout frameLayout) {
		this.mFrameLayout = frameLayout;
	}

	/**
	 * Only onChanged does extra work, so only full notifyDataSetChanged calls re-check the empty
	 * view and footer; range inserts and removals get the default behaviour.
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

	public PullLoadMoreRecyclerView(Context context) {
		this(context, null);
	}

	public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullLoadMoreRecyclerView(Context context, AttributeSet attrs,
                                    int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs, defStyle);
	}

	private void initView(final Context context, AttributeSet attrs, int defStyle) {
		mContext = context;

		View view = LayoutInflater.from(context).inflate(
				R.layout.pull_loadmore_layout, null);

		mFrameLayout = (PtrClassicFrameLayout) view
				.findViewById(R.id.recycler_view_frame);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

		mRecyclerView.setVerticalScrollBarEnabled(true);
		mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

		// A divider is added only when XML attributes exist; a view built in code has no divider
		// and keeps mDividerHeight at 0.
		if (attrs != null) {
			TypedArray typedArray = context.getTheme().obtainStyledAttributes(
					attrs, R.styleable.PullToRefresh, defStyle, 0);
			int color = typedArray.getColor(R.styleable.PullToRefresh_dividerColor, 0x00FFFFFF);
			mDividerHeight = typedArray.getDimension(R.styleable.PullToRefresh_pullDividerHeight, 0);
			typedArray.recycle();

			// The cast truncates the height, so 1.5px becomes a 1px divider.
			mRecyclerView.addItemDecoration(new RecycleViewDivider(context,
					LinearLayoutManager.VERTICAL, (int) mDividerHeight,
					color));
		}

		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());

		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (mScrollListener != null) {
					mScrollListener.onStatusChanged(newState);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Clearing the flag here cancels any footer-hide runnable still waiting, because
				// that runnable checks the flag before scrolling.
				mHideFooterAnimStart = false;
				mScrollDistance = getScrollYDistance();
				if (mScrollListener != null) {
					mScrollListener.onScroll(mScrollDistance, dy);
				}
				// Runs after the listener so the footer is re-evaluated at the new position, which
				// may schedule another delayed hide.
				scrollToHideFooter();
			}
		});

		mEmptyViewContainer = (FrameLayout) view
				.findViewById(R.id.emptyView);
		mEmptyView = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_empty, null);
		mEmptyViewContainer.addView(mEmptyView);
		mEmptyViewContainer.setVisibility(GONE);

		mFrameLayout.setPtrHandler(new PtrDefaultHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				// Without a listener the pull does nothing: the footer and empty view are left
				// alone and no refresh is requested.
				if (mListener != null) {
					mFrameLayout.hideFooter();
					if (mEmptyViewContainer.getVisibility() != GONE) {
						mEmptyViewContainer.setVisibility(GONE);
					}
					mListener.onRefresh();
					NetworkChecker.checkNetwork(mContext);
				}
			}
		});

		mFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				// The footer is shown even when no listener is set.
				if (mListener != null) {
					mListener.onLoadMore();
				}
				mFrameLayout.showFooter();
			}
		});

		final View headerView = LayoutInflater.from(mFrameLayout.getContext())
				.inflate(R.layout.layout_header, null);
		final ImageView imgAnim = (ImageView) headerView
				.findViewById(R.id.img_pull_refresh);
		final TextView txtPull = (TextView) headerView
				.findViewById(R.id.txt_pull_refresh);

		// The header ImageView's drawable must be an AnimationDrawable, otherwise this cast throws
		// while the view is being built.
		final AnimationDrawable animationDrawable = (AnimationDrawable) imgAnim
				.getDrawable();
		mFrameLayout.setHeaderView(headerView);
		mFrameLayout.addPtrUIHandler(new PtrUIHandler() {
			@Override
			public void onUIRefreshBegin(PtrFrameLayout frame) {
				animationDrawable.start();
			}

			@Override
			public void onUIPositionChange(PtrFrameLayout frame,
					boolean isUnderTouch, byte status,
					PtrIndicator ptrIndicator) {

				// Once the pull passes the refresh offset the "will refresh" text wins, whatever
				// the status is.
				if (!ptrIndicator.isOverOffsetToRefresh()) {
					// 4: refresh complete, 3: refreshing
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

				// Header icon alpha follows the pull: 60px pulled with a 120px refresh offset
				// gives 0.5, and 200px is clamped to 1.
				float scale = ptrIndicator.getCurrentPosY() * 1f
						/ ptrIndicator.getOffsetToRefresh();
				if (scale > 1) {
					scale = 1;
				}
				if (scale <= 0) {
					scale = 0;
				}
				imgAnim.setAlpha(scale);
			}

			@Override
			public void onUIRefreshComplete(PtrFrameLayout frame) {
				// The animation is stopped and reset to frame 0 so the next pull starts from the
				// first frame.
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
	 * Two seconds later, if no scroll has happened and the list is idle, scrolls up by the footer
	 * height plus two divider heights. For example, a 120px footer with 2px dividers scrolls by
	 * -124; an unmeasured footer falls back to 40dp.
	 */
	private void hideLastMoreView() {
		mHideFooterAnimStart = true;
		mRecyclerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mHideFooterAnimStart
						&& mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
					int footerHeight = mFrameLayout.getFooterHeight();
					if (footerHeight <= 0) {
						footerHeight = DensityUtil.dp2px(getContext(), 40);
					}
					mRecyclerView.smoothScrollBy(0,
							-(int) (footerHeight + 2 * mDividerHeight));
				}
			}
		}, 2000);
	}

	/**
	 * True when the scroll extent differs from the scroll range, which means the content is taller
	 * than the visible area.
	 */
	private boolean isThanContainerView() {
		if (mRecyclerView.computeVerticalScrollExtent() != mRecyclerView
				.computeVerticalScrollRange()) {
			return true;
		}
		return false;
	}

	/**
	 * When the content fits, the footer is hidden; otherwise it is shown if load-more is on. At
	 * the bottom with no more data, a delayed scroll then moves the footer back out of view.
	 */
	private void scrollToHideFooter() {
		if (!isThanContainerView()) {
			if (!mFrameLayout.isFooterHidden()) {
				mFrameLayout.hideFooter();
			}
		} else if (mLoadMoreEnable) {
			mFrameLayout.showFooter();
		}
		if (isScrollBottom() && mLoadMoreEnable && mFrameLayout.isFooterShowing()) {
			hideLastMoreView();
		}
	}

	/**
	 * 主动下拉刷新
	 */
	public void autoRefresh() {
		// The flag is set at once, not after the 800 ms delay, so the empty view stays hidden
		// while the refresh is pending.
		mIsRefreshing = true;
		mFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mFrameLayout.autoRefresh(true);
			}
		}, 800);
	}

	/**
	 * Same as autoRefresh() but with a caller-chosen delay in milliseconds.
	 */
	public void autoRefresh(int duration) {
		mIsRefreshing = true;
		mFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mFrameLayout != null) {
					mFrameLayout.autoRefresh(true);
				}
			}
		}, duration);
	}

	/**
	 * 获取列表的滚动状态
	 */
	public int getScrollStatus() {
		return mRecyclerView.getScrollState();
	}

	/**
	 * 获取列表滚动的距离
	 */
	public int getScrollYDistance() {
		// Linear layouts sum the recorded heights of rows above the first visible one and subtract
		// that row's top. With 100px rows, row 0 at top -30 gives 30; moving to row 1 at top -10
		// adds row 0's height, so baseResult is 100 and the result is 110. Other layout managers
		// give 0.
		int position;
		int top = 0;
		if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
			LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
					.getLayoutManager();
			position = layoutManager.findFirstVisibleItemPosition();
			View firstVisiableChildView = layoutManager
					.findViewByPosition(position);
			if (firstVisiableChildView != null) {
				int itemHeight = firstVisiableChildView.getHeight();

				// A first visible position beyond the end of the list returns 0 with nothing
				// recorded, because adding at that index would throw.
				if(position>mLinScrollList.size()){
					return 0;
				}
				// Overwrites a known row's height, or appends when position equals the list size.
				if (position < mLinScrollList.size()) {
					mLinScrollList.set(position, itemHeight);
				} else {
					mLinScrollList.add(position, itemHeight);
				}

				// Moving down adds the row just passed; reaching position 0 resets the base to 0.
				if (currentPosition < position) {
					if (position > 0) {
						baseResult = baseResult + mLinScrollList.get(position - 1);
					} else {
						baseResult = 0;
					}
				} else if (currentPosition > position) {
					// Moving back up subtracts the height of the row that comes back into view.
					baseResult = baseResult - mLinScrollList.get(position);
				}

				currentPosition = position;
				top = baseResult - firstVisiableChildView.getTop();
			}
		} else if (mRecyclerView.getLayoutManager() instanceof CustomStaggeredGridLayoutManager) {
			CustomStaggeredGridLayoutManager layoutManager = (CustomStaggeredGridLayoutManager) mRecyclerView
					.getLayoutManager();
			int[] positions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager
					.getSpanCount()]);
			position = positions[0];
			View firstVisiableChildView = layoutManager
					.findViewByPosition(position);
			if (firstVisiableChildView != null) {
				int itemHeight = firstVisiableChildView.getHeight();
				// Assumes every row has the first visible child's height: position 6 with height
				// 200 and top -50 gives 1250.
				top = position * itemHeight - firstVisiableChildView.getTop();
			}
		}
		return top;
	}

	public View getmEmptyView() {
		return mEmptyView;
	}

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
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			// Unregisters from the RecyclerView's current adapter, which is mAdapter when adapters
			// are set only through setAdapter.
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
	 * Unlike the smooth variants, this resets the distance tracking so measuring restarts from row
	 * 0; recorded heights are kept.
	 */
	public void scrollToTop() {
		mRecyclerView.scrollToPosition(0);
		resetScrollData();
	}

	/**
	 * A null adapter is ignored. The one observer instance is moved from the old adapter to the
	 * new one, so only one adapter is observed at a time.
	 */
	public void setAdapter(RecyclerView.Adapter adapter) {
		if (adapter != null) {
			if (mAdapter != null && mEmptyDataObserver != null) {
				try {
					mAdapter.unregisterAdapterDataObserver(mEmptyDataObserver);
				} catch (IllegalStateException e) {
				}
			}
			mAdapter = adapter;
			mRecyclerView.setAdapter(adapter);
			if (mEmptyDataObserver == null) {
				mEmptyDataObserver = new AdapterDataObserver();
			}
			adapter.registerAdapterDataObserver(mEmptyDataObserver);
		}
	}

	public void setAutoLoadMoreEnable(boolean isEnable) {
		mFrameLayout.setAutoLoadMoreEnable(isEnable);
	}

	/**
	 * Turns on the empty view and fills its icon and text.
	 */
	public void setEmptyViewContent(int drawableId, int stringId) {
		mIsShowEmpty = true;
		((ImageView) mEmptyView.findViewById(R.id.img_none_icon))
				.setImageResource(drawableId);
		((TextView) mEmptyView.findViewById(R.id.txt_none_content))
				.setText(stringId);
	}

	public void setEmptyViewContent(int drawableId, Spanned spanned) {
		mIsShowEmpty = true;
		((ImageView) mEmptyView.findViewById(R.id.img_none_icon))
				.setImageResource(drawableId);
		((TextView) mEmptyView.findViewById(R.id.txt_none_content))
				.setText(spanned);
	}

	public void setEnable(boolean enable) {
		setEnabled(enable);
	}

	public void setGridLayout(int spanCount) {
		mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext,
				spanCount, LinearLayoutManager.VERTICAL, false));
	}

	public void setLinearLayout() {
		mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext,
				LinearLayoutManager.VERTICAL, false));
	}

	/**
	 * The full rebind happens only while the list is idle and not laying out, because
	 * notifyDataSetChanged during a layout pass throws. With no more data, the footer is then
	 * checked for hiding.
	 */
	public void setLoadMoreCompleted(boolean hasMore, String... loadMoreText) {
		mHasMore = hasMore;
		mFrameLayout.loadMoreComplete(hasMore, loadMoreText);
		if (mAdapter != null
				&& mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
				&& !mRecyclerView.isComputingLayout()) {
			mAdapter.notifyDataSetChanged();
		}
		if (!hasMore) {
			scrollToHideFooter();
		}
	}

	public void setLoadMoreEnable(boolean isEnable) {
		mLoadMoreEnable = isEnable;
		mFrameLayout.setLoadMoreEnable(isEnable);
	}

	public void setOnPullListener(PullListener pullLoadMoreListener) {
		mListener = pullLoadMoreListener;
	}

	public void setOnScrollListener(OnScrollListener scrollListener) {
		mScrollListener = scrollListener;
	}

	/**
	 * Re-enables paging by resetting mHasMore. The rebind 500 ms later fires the observer, so the
	 * empty view is re-checked with mIsRefreshing now false.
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
			}, 500);
		}
	}

	public void setRefreshEnable(boolean isEnable) {
		mFrameLayout.setRefreshEnable(isEnable);
	}

	public void setStaggeredGridLayout(int spanCount) {
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
				spanCount, LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
	}

	public void setTag(String tag) {
		mTag = tag;
	}

	/**
	 * Two-column staggered layout whose span assignments are invalidated on every scroll; each
	 * call adds another scroll listener and decoration.
	 */
	public void setWaterFall() {
		final CustomStaggeredGridLayoutManager mStaggeredGridLayoutManager = new CustomStaggeredGridLayoutManager(
				2, LinearLayoutManager.VERTICAL);
		SpaceItemDecoration mDecoration = new SpaceItemDecoration(0);
		mStaggeredGridLayoutManager
				.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		mRecyclerView
				.addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrollStateChanged(
							RecyclerView recyclerView, int newState) {
						super.onScrollStateChanged(recyclerView, newState);
					}

					@Override
					public void onScrolled(RecyclerView recyclerView, int dx,
							int dy) {
						super.onScrolled(recyclerView, dx, dy);
						// 滚动时重新分配各列的item
						mStaggeredGridLayoutManager
								.invalidateSpanAssignments();
					}
				});
		mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
		mRecyclerView.addItemDecoration(mDecoration);
	}

	/**
	 * 实时检测空布局
	 */
	public void showEmptyView() {
		if (mAdapter == null) {
			return;
		}
		if (!mIsShowEmpty) {
			return;
		}
		boolean isSizeSmall = mLoadMoreEnable ? mAdapter.getItemCount() == 1
				: mAdapter.getItemCount() == 0;
		if (isSizeSmall && !mIsRefreshing) {
			mEmptyViewContainer.setVisibility(VISIBLE);
		} else {
			mEmptyViewContainer.setVisibility(GONE);
		}
	}

	/**
	 * Any failure is printed and sent to the Bugly crash reporter rather than thrown.
	 */
	public void showEmptyViewOnFooter(View empty){
		try {
			if (mFrameLayout != null) {
				mFrameLayout.showFooterEmptyView(empty);
			}
		}catch (Exception e){
			e.printStackTrace();
			CrashReport.postCatchedException(e);
		}
	}

	/**
	 * 显示加载错误
	 */
	public void showErrorView(Throwable e) {
		mFrameLayout.showLoadMoreError(e);
	}

	/**
	 * The footer is hidden only at the bottom with no more data, with the tracked distance at most
	 * the title bar height, and content that fits the view. In every other case it is shown if
	 * load-more is enabled.
	 */
	public void showOrHideFooter() {
		if (isScrollBottom()
				&& mScrollDistance <= getResources().getDimension(
						R.dimen.title_bar_size)) {
			if (!isThanContainerView()) {
				if (!mFrameLayout.isFooterHidden()) {
					mFrameLayout.hideFooter();
				}
			} else if (mLoadMoreEnable) {
				mFrameLayout.showFooter();
			}
		} else {
			if (mLoadMoreEnable) {
				mFrameLayout.showFooter();
			}
		}
	}

	public void smoothScrollBy(int x, int y) {
		mRecyclerView.smoothScrollBy(x, y);
	}

	public void smoothScrollToTop() {
		mRecyclerView.smoothScrollToPosition(0);
	}

	public void smoothScrollToTop(int position) {
		mRecyclerView.smoothScrollToPosition(position);
	}

	/**
	 * Needs both conditions: e.g. extent 800 plus offset 1200 reaches range 2000, but the result
	 * is still false while more data may come.
	 */
	private boolean isScrollBottom() {
		if (mRecyclerView.computeVerticalScrollExtent()
				+ mRecyclerView.computeVerticalScrollOffset() >= mRecyclerView
				.computeVerticalScrollRange()) {
			if (!mHasMore) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only the running totals are cleared; mLinScrollList keeps its recorded heights.
	 */
	private void resetScrollData() {
		baseResult = 0;
		currentPosition = -1;
		mScrollDistance = 0;
	}

	/**
	 * onScroll receives the estimated total distance together with the raw dy; onStatusChanged
	 * receives RecyclerView scroll states.
	 */
	public interface OnScrollListener {
		void onScroll(int scrollDistance, int dy);

		void onStatusChanged(int newState);
	}

	/**
	 * onRefresh is called when a pull refresh begins and onLoadMore when the frame asks for the
	 * next page.
	 */
	public interface PullListener {
		void onLoadMore();

		void onNoMore();

		void onRefresh();
	}

}
