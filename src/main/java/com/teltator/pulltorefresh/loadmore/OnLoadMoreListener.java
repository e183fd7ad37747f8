package com.teltator.pulltorefresh.loadmore;

/**
 * Told when the list reached its bottom (or the footer was clicked) and the next page should load.
 */
public interface OnLoadMoreListener {

    void loadMore();
}
