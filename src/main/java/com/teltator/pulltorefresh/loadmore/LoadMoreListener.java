/*
 * Single-method callback a caller implements to load the next batch.
 */
package com.teltator.pulltorefresh.loadmore;

/**
 * 用于响应加载更多
 *
 *
 */
public interface LoadMoreListener {

    public void loadMore();
}
