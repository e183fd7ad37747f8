/*
 * Single callback that the scroll listeners call when the view settles at its bottom.
 */
package com.teltator.pulltorefresh.loadmore;

/**
 * 用于响应是否滚动到底部
 *
 *
 */
public interface ReachBottomListener {

    public void onReachBottom();
}
