/*
 * Keeps one child view per picture, at most nine, filled from a NineGridAdapter, then measures
 * every child to the same cell size and places it by row and column. setAdapter syncs the children
 * with the adapter and requests layout; onMeasure and onLayout work only from the child count, so
 * both see the same count and agree on columns.
 */
package com.torderio.cn.productzone.ui.widget.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows up to nine pictures in a grid: 2 or 4 pictures in two columns, other counts in three,
 * with a small gap between cells. A single picture takes the size given by setOnePicParams, or
 * one cell when none was given.
 */
public class NineGridlayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    private NineGridAdapter adapter;
    private final int gap;
    private int onePicWidth;
    private int onePicHeight;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels rounded to the nearest pixel; e.g. density 2 gives 6.
        gap = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnePicParams(int width, int height) {
        this.onePicWidth = width;
        this.onePicHeight = height;
        requestLayout();
    }

    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        // Counts above MAX_COUNT are cut to nine, so adapter items past that are never shown.
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        // Cells already there are handed back to the adapter for reuse.
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, old);
            // A returned view that differs from the old one replaces it at the same index, keeping
            // the child order equal to the adapter order.
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i, generateDefaultLayoutParams());
            }
        }
        // Drops cells left over from a longer earlier list.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    private int getColumns(int count) {
        if (count == 1) {
            return 1;
        }
        // 2 and 4 make one or two full rows of two; 3 and 5 to 9 use three columns, e.g. 5 fills 3
        // + 2.
        return count == 2 || count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (count == 0) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), getPaddingTop() + getPaddingBottom());
            return;
        }
        int columns = getColumns(count);
        // Rounds up: 5 pictures in 3 columns need 2 rows.
        int rows = (count + columns - 1) / columns;
        int cellWidth;
        int cellHeight;
        if (count == 1) {
            cellWidth = onePicWidth > 0 ? onePicWidth : (totalWidth - gap * 2) / 3;
            cellHeight = onePicHeight > 0 ? onePicHeight : cellWidth;
        } else {
            // Three cells share the width minus two gaps; e.g. 306 px and a 6 px gap give 98, or
            // 150 for two columns.
            cellWidth = (totalWidth - gap * (3 - 1)) / 3;
            if (columns == 2) {
                cellWidth = (totalWidth - gap) / 2;
            }
            cellHeight = cellWidth;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // The width always takes the spec's size; the height is the rows of cells with a gap
        // between each pair, plus padding.
        int height = rows * cellHeight + (rows - 1) * gap + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int columns = getColumns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / columns;
            int column = i % columns;
            // Positions come from the measured cell size, so onMeasure must have run with the same
            // child count.
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
