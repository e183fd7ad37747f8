package com.torderio.cn.productzone.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list placed inside a scroll view: it takes the full height of all its rows instead of
 * scrolling itself.
 */
public class MyListViewInScrollView extends ListView {

    public MyListViewInScrollView(Context context) {
        super(context);
    }

    public MyListViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListViewInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
