package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A view pager inside a scroll view: unless its height is fixed, it is as high as its tallest page
 * (see WrapContentHeightViewPager).
 */
public class ScrollViewViewPager extends WrapContentHeightViewPager {

    public ScrollViewViewPager(Context context) {
        super(context);
    }

    public ScrollViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
