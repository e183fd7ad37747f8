package com.torderio.cn.productzone.ui.widget.hometab.parallaxviewpager;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Hears the scrolling of the lists in the tabs below a shared header, so that the header can move
 * with the list of the tab in view, and lines up a tab's list with the header (adjustScroll).
 */
public interface ScrollTabHolder {

    void adjustScroll(int scrollHeight, int headerTranslationY);

    void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

    void onRecyclerViewScroll(RecyclerView view, int dx, int dy, int scrollY, int pagePosition);

    void onScrollViewScroll(ScrollView view, int x, int y, int oldX, int oldY, int pagePosition);
}
