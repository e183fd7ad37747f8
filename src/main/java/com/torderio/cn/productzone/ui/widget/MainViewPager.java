/*
 * A ViewPager whose touch handling is switched on or off with one flag.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The main screen's tab pager: swiping between tabs can be switched off with setScanScroll.
 */
public class MainViewPager extends ViewPager {

    /**
     * True by default; while false the pager neither intercepts nor handles touches, so swipes
     * pass it by and pages change only from code.
     */
    private boolean scanScroll = true;

    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the flag is false the base handler is not called at all and false is returned.
        return scanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scanScroll && super.onInterceptTouchEvent(ev);
    }
}
