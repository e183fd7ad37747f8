/*
 * Extends ScrollView to pass every scroll position change, with new and previous offsets, to at
 * most one listener.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells its listener every change of its scroll position.
 */
public class ArticleScrollView extends ScrollView {

    /**
     * Receives the view, the new offsets (x, y) and the previous ones (oldx, oldy), in pixels.
     */
    public abstract static class ScrollViewListener {
        public abstract void onScrollChanged(ArticleScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * One listener at a time; a new one replaces it and null stops the calls.
     */
    private ScrollViewListener scrollViewListener;

    public ArticleScrollView(Context context) {
        super(context);
    }

    public ArticleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The base class handles the change first, so the listener sees the view already at its
        // new offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
