/*
 * Places a subclass-built view T under a header whose content and sizes come from a PullInfoBase
 * widget. onInterceptTouchEvent takes the gesture once the finger moves down past the touch slop
 * while isReadyForPullStart holds. onTouchEvent then scrolls the layout by half the pull, and a
 * release past the widget's minimum movement keeps the header shown and calls the listener until
 * onRefreshComplete. updateUIForMode must run once the widget knows its header height.
 */
package com.hp.eos.view.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A view that holds a refreshable view T under a hidden header. Pulling T down from its start
 * shows the header; releasing beyond the widget's minimum movement starts a refresh, which lasts
 * until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	protected final PullInfoBase widget;
	protected T mRefreshableView;
	protected final LoadingLayout mHeaderLayout;

	private OnRefreshListener<T> onRefreshListener;
	private boolean pullToRefreshEnabled = true;
	private boolean scrollingWhileRefreshingEnabled;
	private boolean refreshing;
	private boolean beingDragged;
	private boolean overThreshold;
	/**
	 * initialMotionY is the ACTION_DOWN position and the base of the pull distance; lastMotionY is
	 * the latest position, used for the slop test.
	 */
	private float initialMotionY;
	private float lastMotionY;
	private final int touchSlop;
	private int headerHeight;

	public PullToRefreshBase(Context context, PullInfoBase info) {
		super(context);
		this.widget = info;
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context);
		addView(mHeaderLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// This runs inside the base constructor, so the subclass's own fields are not yet set when
		// createRefreshableView is called.
		mRefreshableView = createRefreshableView(context, null);
		addView(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (info != null) {
			info.setLoadingLayout(mHeaderLayout);
		}
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public abstract FrameLayout createSectionHeader();

	public abstract Orientation getPullToRefreshScrollDirection();

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.onRefreshListener = listener;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		this.pullToRefreshEnabled = enabled;
	}

	public void setScrollingWhileRefreshingEnabled(boolean enabled) {
		this.scrollingWhileRefreshingEnabled = enabled;
	}

	/**
	 * Takes the header height from the widget and hides the header above the top edge.
	 */
	public void updateUIForMode() {
		// Without a widget, or before this method runs, headerHeight is 0 and a refresh keeps no
		// header in view.
		headerHeight = widget != null ? widget.getPullMaxScoller() : 0;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderLayout.getLayoutParams();
		lp.height = headerHeight;
		mHeaderLayout.setLayoutParams(lp);
		// A top padding of minus the header height lifts the header above the visible area, so
		// scrollTo(0, -y) later uncovers y pixels of it.
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
		if (!refreshing) {
			scrollTo(0, 0);
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		overThreshold = false;
		if (widget != null) {
			widget.onDragDownStateChange(false);
		}
		post(new Runnable() {
			@Override
			public void run() {
				scrollTo(0, 0);
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled) {
			return false;
		}
		// With scrolling allowed during a refresh, touches pass straight to the refreshable view.
		if (refreshing && scrollingWhileRefreshingEnabled) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				initialMotionY = lastMotionY = event.getY();
				beingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - lastMotionY;
				if (!refreshing && dy > touchSlop && isReadyForPullStart()) {
					// initialMotionY stays at the DOWN position, so the slop already travelled
					// also counts toward the pull.
					lastMotionY = event.getY();
					beingDragged = true;
					if (widget != null) {
						widget.getPullDragDownView();
					}
				}
				break;
			default:
				beingDragged = false;
				break;
		}
		// Returning true sends the rest of the gesture to onTouchEvent; until then the child keeps
		// it.
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled || refreshing) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				initialMotionY = lastMotionY = event.getY();
				// Claims the gesture when no child took the DOWN and T is at its start.
				return isReadyForPullStart();
			case MotionEvent.ACTION_MOVE:
				if (beingDragged) {
					lastMotionY = event.getY();
					// Half the downward travel, never negative: 150 px below the DOWN point gives
					// 75, and scrollTo(0, -75) shows 75 px of header.
					int pulled = Math.round(Math.max(0, lastMotionY - initialMotionY) / 2f);
					scrollTo(0, -pulled);
					boolean over = widget != null && pulled >= widget.getDragDownMinMovement();
					// The widget hears only crossings of the threshold, not every move.
					if (over != overThreshold) {
						overThreshold = over;
						widget.onDragDownStateChange(over);
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// CANCEL is handled like UP, so a cancelled pull past the threshold still starts a
				// refresh.
				if (beingDragged) {
					beingDragged = false;
					if (overThreshold) {
						refreshing = true;
						scrollTo(0, -headerHeight);
						if (onRefreshListener != null) {
							onRefreshListener.onRefresh(this);
						}
					} else {
						scrollTo(0, 0);
					}
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}
}
