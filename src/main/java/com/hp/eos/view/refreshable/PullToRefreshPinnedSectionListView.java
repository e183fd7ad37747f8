/*
 * Supplies a PinnedHeaderListView as the refreshable view and tells the pull logic when the list
 * rests at its top or bottom edge.
 */
package com.hp.eos.view.refreshable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hp.eos.android.view.PinnedHeaderListView;
import com.hp.eos.android.widget.SectionListWidget;

/**
 * Pull-to-refresh around the pinned-header list of a section list widget.
 */
public class PullToRefreshPinnedSectionListView extends PullToRefreshBase<ListView> {

	public PullToRefreshPinnedSectionListView(Context context, SectionListWidget widget) {
		super(context, widget);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new PinnedHeaderListView(context);
	}

	@Override
	public FrameLayout createSectionHeader() {
		return null;
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// An empty list can always be pulled.
		if (mRefreshableView.getCount() == 0) {
			return true;
		}
		if (mRefreshableView.getFirstVisiblePosition() > 0) {
			return false;
		}
		View first = mRefreshableView.getChildAt(0);
		// The list is at the top only when the first row is position 0 and its top sits no higher
		// than the list's top padding; if no child is laid out, that also counts as the top.
		return first == null || first.getTop() >= mRefreshableView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		int count = mRefreshableView.getCount();
		if (count == 0) {
			return true;
		}
		if (mRefreshableView.getLastVisiblePosition() < count - 1) {
			return false;
		}
		View last = mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
		// Mirrors the start test: the last row is the final item and its bottom lies within the
		// list's height.
		return last == null || last.getBottom() <= mRefreshableView.getHeight();
	}
}
