package com.teltator.pulltorefresh.loadmore;

import android.view.View;

/**
 * The footer shown under a list while it loads more: a FooterProvider builds it through the FooterInflater
 * that the list's LoadMoreStrategy hands over, and is then told of each load-more state.
 */
public class LoadMoreFooter {

    /**
     * Puts the footer under the list: inflate(layout) inflates a layout and adds it, addView adds a view.
     */
    public static abstract class FooterInflater {

        public abstract View inflate(int loadMoreLayout);

        public abstract View addView(View view);
    }

    public interface FooterProvider {

        /**
         * Builds the footer through inflater; a click on it calls onClickLoadMore.
         */
        void attach(FooterInflater inflater, View.OnClickListener onClickLoadMore);

        void showNormal();

        void showLoading();

        void showNoMore(String text);

        void showError(Throwable e);

        void showEmpty(View emptyView);

        void hideEmpty();

        View getView();
    }
}
