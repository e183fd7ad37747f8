/*
 * Gives load-more support to a RecyclerView whose adapter is a HeaderFooterRecyclerAdapter.
 * attachFooter captures that adapter and lets a provider inflate a footer into it. addFooter and
 * removeFooter then toggle that same footer. A scroll listener reports the bottom once scrolling
 * settles where the view cannot scroll further down. The adapter must be set on the view before
 * attachFooter runs, and attachFooter must come before the other footer calls.
 */
package com.teltator.pulltorefresh.loadmore;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

public class RecyclerLoadMore implements LoadMoreStrategy {

    private HeaderFooterRecyclerAdapter adapter;
    /**
     * Recorded only by inflate(); views passed straight to addView are not tracked, so addFooter
     * and removeFooter leave them alone.
     */
    private View footerView;

    @Override
    public void addFooter() {

        // Skips adding while the adapter already reports any footer, which keeps a single
        // load-more footer.
        if (adapter.getFooterCount() <= 0 && footerView != null) {
            adapter.addFooter(footerView);

        }
    }

    @Override
    public boolean attachFooter(View target,final LoadMoreFooter.FooterProvider provider, View.OnClickListener loadMoreClick) {

        final RecyclerView recyclerView = (RecyclerView) target;
        boolean success = false;
        // The cast throws ClassCastException if the view holds any other adapter type.
        adapter = (HeaderFooterRecyclerAdapter) recyclerView.getAdapter();

        if (provider != null) {

            final Context context = recyclerView.getContext().getApplicationContext();

            final LoadMoreFooter.FooterInflater footerInflater = new LoadMoreFooter.FooterInflater() {

                public View inflate(int loadMoreLayout) {
                    View loadMore = LayoutInflater.from(context).inflate(loadMoreLayout, recyclerView, false);

                    footerView = loadMore;

                    addView(loadMore);

                    return loadMore;
                }

                public View addView(View view) {
                    adapter.addFooter(view);
                    return view;
                }
            };

            provider.attach(footerInflater, loadMoreClick);

            success = true;
        }

        return success;

    }

    @Override
    public void removeFooter() {

        if (adapter.getFooterCount() > 0 && footerView != null) {
            adapter.removeFooter(footerView);
        }
    }

    @Override
    public boolean isAtTop(View target) {
        // A direction of -1 asks about scrolling up; false means the content is already at its top
        // edge.
        return !ViewCompat.canScrollVertically((RecyclerView) target, -1);
    }

    @Override
    public void bindScrollListener(final View target,ReachBottomListener callback) {

            RecyclerView scrollView = ((RecyclerView) target);


            // addOnScrollListener keeps earlier listeners, so binding twice makes each settle at
            // the bottom fire the callback twice.
            scrollView.addOnScrollListener(new RecyclerScrollListener(callback));


    }

    private static class RecyclerScrollListener extends RecyclerView.OnScrollListener {

        private ReachBottomListener callback;

        public RecyclerScrollListener(ReachBottomListener callback) {
            this.callback = callback;
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isAtBottom(recyclerView)) {
                if (callback != null) {
                    callback.onReachBottom();
                }
            }
        }

        private boolean isAtBottom(RecyclerView recyclerView) {
            return !canScrollDown(recyclerView);
        }

        private boolean canScrollDown(RecyclerView recyclerView) {
            boolean canScrollDown = true;
            // Below that API level, a view whose scrollY is still less than its height also counts
            // as able to scroll down, so the bottom is reported only once both tests fail.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                canScrollDown = ViewCompat.canScrollVertically(recyclerView, 1) || recyclerView.getScrollY() < recyclerView.getHeight();
            } else {
                canScrollDown = ViewCompat.canScrollVertically(recyclerView, 1);
            }
            return canScrollDown;
        }


    }


}
