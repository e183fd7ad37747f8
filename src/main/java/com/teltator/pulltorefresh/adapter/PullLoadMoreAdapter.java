/*
 * Wraps an inner RecyclerView adapter in the header/footer adapter and gives it a click listener
 * type whose callback receives the adapter as a PullLoadMoreAdapter. setOnItemClickListener adapts
 * that listener to the base class's listener, or clears the base listener when given null.
 */
package com.teltator.pulltorefresh.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The header/footer wrapper used by the pull-to-load-more lists; its item clicks report this adapter.
 */
public class PullLoadMoreAdapter extends HeaderFooterRecyclerAdapter {

    public interface OnItemClickListener {
        void onItemClick(PullLoadMoreAdapter adapter, RecyclerView.ViewHolder holder, int position);
    }

    public PullLoadMoreAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            // The cast picks the base class's overload, since a bare null would match both
            // setOnItemClickListener methods.
            setOnItemClickListener((HeaderFooterRecyclerAdapter.OnItemClickListener) null);
            return;
        }
        setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HeaderFooterRecyclerAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                // Reports PullLoadMoreAdapter.this instead of the base-typed adapter argument, so
                // listeners get the subclass type without casting.
                listener.onItemClick(PullLoadMoreAdapter.this, holder, position);
            }
        });
    }
}
