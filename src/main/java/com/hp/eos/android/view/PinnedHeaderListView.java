/*
 * Shows a sectioned list whose current section header is drawn over the top of the rows. The view
 * registers itself as its own scroll listener and relays every scroll event to a separately stored
 * outside listener. On each scroll it maps the first visible row to a section through the
 * SectionedBaseAdapter. When the section changes it builds, measures and lays out that section's
 * header, and dispatchDraw then paints it after the children. setAdapter and restroeHeaderSection
 * both clear the cached header and section so the next scroll rebuilds them.
 */
package com.hp.eos.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.hp.eos.view.draglist.DragSortListView;

/**
 * A sectioned list whose current section header stays pinned at the top while its rows scroll.
 */
public class PinnedHeaderListView extends DragSortListView implements AbsListView.OnScrollListener {

	private OnScrollListener onScrollListener;
	private SectionedBaseAdapter sectionedAdapter;
	private View pinnedHeader;
	private int pinnedSection = -1;
	private boolean optionEnable;

	public PinnedHeaderListView(Context context) {
		super(context);
		// Calls the super version on purpose: the overridden setOnScrollListener only stores the
		// listener, so this keeps the view receiving scroll events itself.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// An adapter that is not sectioned leaves this null, and onScroll then clears the header
		// so nothing is pinned.
		sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
		pinnedHeader = null;
		pinnedSection = -1;
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stored for relaying from onScroll and onScrollStateChanged; it never replaces this view
		// as the platform's listener.
		onScrollListener = l;
	}

	public boolean isOptionEnable() {
		return optionEnable;
	}

	/**
	 * Whether rows may show their swipe option content.
	 */
	public void setOptionEnable(boolean optionEnable) {
		this.optionEnable = optionEnable;
	}

	/**
	 * Drops the pinned header so it is built again from the adapter's current data.
	 */
	public void restroeHeaderSection() {
		pinnedHeader = null;
		pinnedSection = -1;
		invalidate();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (onScrollListener != null) {
			onScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (onScrollListener != null) {
			onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		// Converts to an adapter position. With 2 list header views and firstVisibleItem 5 this
		// gives 3; while a header view is still at the top it is negative and no header is pinned.
		int position = firstVisibleItem - getHeaderViewsCount();
		if (sectionedAdapter == null || position < 0 || sectionedAdapter.getCount() == 0) {
			pinnedHeader = null;
			return;
		}
		int section = sectionedAdapter.getSectionForPosition(position);
		if (section != pinnedSection || pinnedHeader == null) {
			// A null convertView means a fresh header view is made each time the section changes.
			pinnedHeader = sectionedAdapter.getSectionHeaderView(section, null, this);
			pinnedSection = section;
			if (pinnedHeader != null) {
				// The header is not added as a child here, so it has to be measured at the list's
				// exact width and its natural height, then laid out at the origin, or it would
				// draw with zero size.
				int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
				int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				pinnedHeader.measure(widthSpec, heightSpec);
				pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
			}
		}
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedHeader != null && getChildCount() > 0) {
			canvas.save();
			// Shifts the header below the top padding so it lines up with the first row.
			canvas.translate(0, getPaddingTop());
			pinnedHeader.draw(canvas);
			canvas.restore();
		}
	}
}
