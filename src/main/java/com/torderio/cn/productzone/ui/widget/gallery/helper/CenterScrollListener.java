package com.torderio.cn.productzone.ui.widget.gallery.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * When a horizontal list comes to rest, scrolls it on so that the item nearest to its middle
 * sits exactly in the middle.
 */
public class CenterScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int middle = recyclerView.getWidth() / 2;
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int distance = (child.getLeft() + child.getRight()) / 2 - middle;
            if (Math.abs(distance) < Math.abs(nearestDistance)) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        if (nearest != null && nearestDistance != 0) {
            recyclerView.smoothScrollBy(nearestDistance, 0);
        }
    }
}
