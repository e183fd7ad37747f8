package com.hp.eos.android.widget;

import android.view.View;

/**
 * Receives the scroll position of a list that drives a tab header.
 */
public interface ScrollTabHolder {

	void setScrollTabHolder(ScrollTabHolder scrollTabHolder, int index);

	void adjustScroll(int scrollHeight, int headerHeight);

	void onScrollViewScroll(View view, int x, int y, int oldX, int oldY, int index);

	void onListViewScroll(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int index);

	void onRecyclerViewScroll(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int index);
}
