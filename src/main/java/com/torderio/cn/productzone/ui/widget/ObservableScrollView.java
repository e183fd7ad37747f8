package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A scroll view that tells its listener every change of its scroll position (an ArticleScrollView
 * whose listener is handed this view as an ObservableScrollView).
 */
public class ObservableScrollView extends ArticleScrollView {

    public abstract static class ScrollViewListener extends ArticleScrollView.ScrollViewListener {
        public abstract void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);

        @Override
        public void onScrollChanged(ArticleScrollView scrollView, int x, int y, int oldx, int oldy) {
            onScrollChanged((ObservableScrollView) scrollView, x, y, oldx, oldy);
        }
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
