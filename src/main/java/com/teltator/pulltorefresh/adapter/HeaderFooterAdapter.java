/*
 * Adds a long-click listener for content rows to the header/footer wrapper and lets both listeners
 * receive this subclass. The click setter wraps its listener in the base class's type and passes
 * it up. The long-click listener is attached here after the base class binds a row. Both listeners
 * report content positions, not list positions.
 */
package com.teltator.pulltorefresh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The header/footer wrapper with item click and long-click listeners that report this adapter.
 */
public class HeaderFooterAdapter extends HeaderFooterRecyclerAdapter {

    public interface OnItemClickListener {
        void onItemClick(HeaderFooterAdapter adapter, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(HeaderFooterAdapter adapter, RecyclerView.ViewHolder holder, int position);
    }

    private OnItemLongClickListener onItemLongClickListener;

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            // The cast picks the base class overload, so null clears the click listener there.
            setOnItemClickListener((HeaderFooterRecyclerAdapter.OnItemClickListener) null);
            return;
        }
        setOnItemClickListener(new HeaderFooterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HeaderFooterRecyclerAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                listener.onItemClick(HeaderFooterAdapter.this, holder, position);
            }
        });
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
        // Rebinding every row is what attaches the listener to rows already on screen.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Header and footer rows get no long-click listener.
        if (onItemLongClickListener != null && !(holder instanceof FixedViewHolder)) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read at click time because rows may have moved since
                    // binding. NO_POSITION, or a listener cleared in the meantime, returns false
                    // so the long click is not consumed. With 2 headers, adapter position 5 is
                    // reported as 3.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION || onItemLongClickListener == null) {
                        return false;
                    }
                    onItemLongClickListener.onItemLongClick(HeaderFooterAdapter.this, holder,
                            adapterPosition - getHeaderCount());
                    return true;
                }
            });
        }
    }
}
