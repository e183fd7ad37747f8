package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid layout manager that measures to its content, for grids inside scroll views.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
