/*
 * Connects ItemTouchHelper to an adapter: the helper asks getMovementFlags which directions a held
 * row may move, reports each swap through onMove, and brackets the drag with onSelectedChanged and
 * clearView. The adapter hears each move through ItemTouchAdapter, so it has to reorder its data
 * and notify the list during the drag.
 */
package com.torderio.cn.productzone.ui.widget.dragandsort;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag-to-reorder for a list or grid: the adapter moves its items in onMove. Dragging starts from
 * the owner (ItemTouchHelper.startDrag), not from a long press, and there is no swipe. A row that
 * is an ItemTouchHelperViewHolder is told when it is picked up and let go, and the drag listener
 * when a drag has ended.
 */
public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    public interface ItemTouchAdapter {
        void onMove(int fromPosition, int toPosition);

        void onSwiped(int position);
    }

    public interface OnDragListener {
        void onFinishDrag();
    }

    /**
     * Receives every move and swipe; set once in the constructor.
     */
    private final ItemTouchAdapter itemTouchAdapter;
    /**
     * Optional; setOnDragListener returns this so it can be chained after construction.
     */
    private OnDragListener onDragListener;

    public MyItemTouchCallback(ItemTouchAdapter itemTouchAdapter) {
        this.itemTouchAdapter = itemTouchAdapter;
    }

    public MyItemTouchCallback setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
        return this;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // Grid rows can move in all four directions, list rows only up and down; the swipe flags
        // are 0.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Positions are read at each step, so one long drag reaches the adapter as a series of
        // moves; returning true tells the helper the move happened.
        itemTouchAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        itemTouchAdapter.onSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When the drag ends this is called with IDLE and a null holder, which both checks
        // exclude; the row hears of the end through clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
        // Runs after every drag ends, whether or not the order changed.
        if (onDragListener != null) {
            onDragListener.onFinishDrag();
        }
    }
}
