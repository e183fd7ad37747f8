/*
 * Presents a single list made of the header views, then the inner adapter's items, then the footer
 * views. Each header and footer gets its own view type from its index and a FrameLayout holder,
 * into which the view is moved on bind. All other view types and holder callbacks go to the inner
 * adapter, with positions shifted by the header count. An observer translates the inner adapter's
 * change events the same way while the wrapper is attached to at least one RecyclerView. Grid and
 * staggered-grid managers give header and footer rows the full width.
 */
package com.teltator.pulltorefresh.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a content adapter and shows header views above and footer views below its items. Positions
 * given to the notifyContent* methods and to OnItemClickListener are content positions; the other
 * notify* methods take positions of the whole list.
 */
public class HeaderFooterRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i has view type -10000 - i and footer i has -20000 - i, so header 2 is -10002 and
     * footer 1 is -20001. Every type from -10000 down to -29999 is treated as fixed, so the inner
     * adapter must not use types in that range.
     */
    private static final int TYPE_HEADER = -10000;
    private static final int TYPE_FOOTER = -20000;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private boolean headerEnabled = true;
    private boolean footerEnabled = true;
    private OnItemClickListener onItemClickListener;
    /**
     * Counts the RecyclerViews this wrapper is attached to; the inner observer is registered on
     * the first attach and removed on the last detach.
     */
    private int attachedCount;

    public interface OnItemClickListener {
        void onItemClick(HeaderFooterRecyclerAdapter adapter, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Inner positions are content positions, so each range event is shifted down by the header
     * count; a move is reported as a full change.
     */
    private final RecyclerView.AdapterDataObserver innerObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public HeaderFooterRecyclerAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public List<View> getHeaderViews() {
        // Returns the live list itself; changes made through it send no notify and bypass the null
        // and duplicate checks in addHeaderView.
        return headerViews;
    }

    public int getHeaderCount() {
        // A disabled header or footer list keeps its views but counts as empty, so positions,
        // types and heights skip them until it is enabled again.
        return headerEnabled ? headerViews.size() : 0;
    }

    public int getFooterCount() {
        return footerEnabled ? footerViews.size() : 0;
    }

    public int getContentItemCount() {
        return innerAdapter.getItemCount();
    }

    /**
     * Height of the first header view, 0 before it is laid out.
     */
    public int getHeaderHeight() {
        return getHeaderCount() > 0 ? headerViews.get(0).getHeight() : 0;
    }

    /**
     * Summed height of all header views.
     */
    public int getHeadersHeight() {
        int height = 0;
        for (int i = 0; i < getHeaderCount(); i++) {
            height += headerViews.get(i).getHeight();
        }
        return height;
    }

    public void addHeaderView(View view) {
        // Null and views already in the list are ignored; adding or removing a view redraws the
        // whole list.
        if (view == null || headerViews.contains(view)) {
            return;
        }
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addHeader(View view) {
        addHeaderView(view);
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (view == null || footerViews.contains(view)) {
            return;
        }
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        addFooterView(view);
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View view) {
        removeFooterView(view);
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        if (this.headerEnabled != headerEnabled) {
            this.headerEnabled = headerEnabled;
            notifyDataSetChanged();
        }
    }

    public void setFooterEnabled(boolean footerEnabled) {
        if (this.footerEnabled != footerEnabled) {
            this.footerEnabled = footerEnabled;
            notifyDataSetChanged();
        }
    }

    public void setShowFooter(boolean showFooter) {
        setFooterEnabled(showFooter);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        setFooterEnabled(loadMoreEnabled);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return position < getHeaderCount();
    }

    public boolean isFooter(int position) {
        return position >= getHeaderCount() + getContentItemCount();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void notifyContentChanged() {
        notifyDataSetChanged();
    }

    public void notifyContentRangeChanged(int positionStart, int itemCount) {
        // Content positions are shifted past the headers: with 2 headers, content item 0 is list
        // position 2.
        notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
    }

    public void notifyContentItemRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
    }

    public void notifyContentItemRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
    }

    public void notifyContentRangeRemoved(int positionStart, int itemCount) {
        notifyContentItemRangeRemoved(positionStart, itemCount);
    }

    public void notifyRangeChanged(int positionStart, int itemCount) {
        // These take list positions as they are, unshifted.
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public void notifyRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    public void removeRange(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getContentItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            // Header types count down from -10000 by index.
            return TYPE_HEADER - position;
        }
        int contentCount = getContentItemCount();
        if (position < headerCount + contentCount) {
            return innerAdapter.getItemViewType(position - headerCount);
        }
        // Footer index is the position minus headers and content: with 2 headers and 5 items,
        // position 8 is footer 1, type -20001.
        return TYPE_FOOTER - (position - headerCount - contentCount);
    }

    @Override
    public long getItemId(int position) {
        int headerCount = getHeaderCount();
        if (position >= headerCount && position < headerCount + getContentItemCount()) {
            return innerAdapter.getItemId(position - headerCount);
        }
        // Fixed rows have no stable id.
        return RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types from -10000 down to -29999 belong to headers and footers; every other type was
        // made by the inner adapter.
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER - 10000) {
            // RecyclerView may hold two holders of one position (a change animation, a stale scrap), and a
            // view can be the item of one holder only: each holder gets its own frame, the view goes into it on bind
            return new FixedViewHolder(new FrameLayout(parent.getContext()));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    private View fixedView(int viewType) {
        // Reverses the type encoding: -10002 is above -20000, so it is header 2; -20001 is footer
        // 1.
        return viewType > TYPE_FOOTER ? headerViews.get(TYPE_HEADER - viewType) : footerViews.get(TYPE_FOOTER - viewType);
    }

    private static View detach(View view) {
        // A view can have only one parent, so it is first removed from whatever frame or group
        // holds it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            View view = fixedView(holder.getItemViewType());
            // If the view already sits in this frame, nothing changes; otherwise the frame is
            // cleared and the view is moved in, taking it from whichever holder showed it before.
            if (view.getParent() != holder.itemView) {
                ((FrameLayout) holder.itemView).removeAllViews();
                ((FrameLayout) holder.itemView).addView(detach(view));
            }
            return;
        }
        // The inner adapter binds by content position.
        int contentPosition = position - getHeaderCount();
        innerAdapter.onBindViewHolder(holder, contentPosition);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // As with long clicks, the position is read at click time and shifted to a
                    // content position; NO_POSITION is ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onItemClick(HeaderFooterRecyclerAdapter.this, holder,
                                adapterPosition - getHeaderCount());
                    }
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedViewHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid a fixed row spans all columns; its layout params are available
            // to set once it is attached.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        innerAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Fixed holders belong to this wrapper, so only content holders are passed to the inner
        // adapter.
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (attachedCount++ == 0) {
            innerAdapter.registerAdapterDataObserver(innerObserver);
        }
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The existing lookup is kept and asked with content positions; without one, each
            // content item takes one span, and fixed rows take the full span count.
            final GridLayoutManager.SpanSizeLookup innerLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return gridManager.getSpanCount();
                    }
                    return innerLookup != null ? innerLookup.getSpanSize(position - getHeaderCount()) : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onDetachedFromRecyclerView(recyclerView);
        if (--attachedCount == 0) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // A fresh FrameLayout has no layout params, so the frame is made to fill the list
            // width and wrap its child's height.
            itemView.setLayoutParams(itemView.getLayoutParams() != null ? itemView.getLayoutParams()
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
