/*
 * Lays items out as a horizontal LinearLayoutManager, spaces them through its own item decoration
 * and rescales every visible child after each layout pass and each horizontal scroll, so the scale
 * follows each item's distance from the list's middle.
 */
package com.torderio.cn.productzone.ui.widget.gallery.helper;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A horizontal gallery: items lie side by side with itemSpace px between them, and each item is
 * shown smaller the farther it is from the middle of the list (down to MIN_SCALE one item width
 * away), so the middle item stands out.
 */
public class ScrollZoomLayoutManager extends LinearLayoutManager {

    private static final float MIN_SCALE = 0.8f;

    private final int itemSpace;
    /**
     * Half the space on each side of every item, so neighbours are itemSpace apart; e.g. 20 gives
     * 10 + 10.
     */
    private final RecyclerView.ItemDecoration spaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = itemSpace / 2;
            outRect.right = itemSpace / 2;
        }
    };

    public ScrollZoomLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Removing first keeps a reattached list from getting the decoration twice.
        view.removeItemDecoration(spaceDecoration);
        view.addItemDecoration(spaceDecoration);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // At least 1, so an unmeasured child cannot cause a division by zero.
            float width = Math.max(1, getDecoratedMeasuredWidth(child));
            float fraction = Math.min(1f, Math.abs(middle - childMiddle) / width);
            // Scale falls linearly from 1 at the middle to MIN_SCALE one item width away; e.g. a
            // 300 px item whose middle is 150 px off gets fraction 0.5 and scale 0.9.
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
