package com.torderio.cn.productzone.ui.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * A staggered grid layout manager that measures to its content.
 */
public class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public CustomStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
