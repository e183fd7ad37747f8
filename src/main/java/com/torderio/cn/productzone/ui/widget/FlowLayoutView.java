/*
 * A ViewGroup that places its non-GONE children left to right and starts a new row when the next
 * child's width plus margins would pass the padded width. onMeasure counts every row into the
 * field row but sizes the view only from rows up to maxRows; onLayout repeats the same wrapping
 * with the measured child sizes and collapses children in rows past maxRows to an empty rectangle
 * at 0, 0.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows that wrap at the right edge, using their margins. Only the first
 * maxRows rows are shown; getRow() tells how many rows all children need.
 */
public class FlowLayoutView extends ViewGroup {

    /**
     * Rows past this count are counted but not shown; the default shows every row.
     */
    private int maxRows = Integer.MAX_VALUE;
    /**
     * Row count from the last onMeasure, hidden rows included; 0 before measuring or when no child
     * is visible.
     */
    private int row;

    public FlowLayoutView(Context context) {
        super(context);
    }

    public FlowLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
        // The new limit only applies after the layout pass this requests.
        requestLayout();
    }

    public int getRow() {
        return row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width no row ever wraps, so all children share one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int usedWidth = 0;
        int rows = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured against this view's own specs with no space marked as used, so
            // each may ask for the full width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first visible child always opens row 1; later ones open a row only on overflow,
            // and a child wider than the row still gets a row to itself.
            if (rows == 0 || lineWidth + w > maxWidth) {
                // The row just closed adds its height only when it is among the shown rows.
                if (rows > 0 && rows <= maxRows) {
                    shownHeight += lineHeight;
                }
                rows++;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            // Only shown rows count toward the width, so a long hidden row does not widen the
            // view.
            if (rows <= maxRows) {
                usedWidth = Math.max(usedWidth, lineWidth);
            }
        }
        // Closes the last row; e.g. maxRows 2 with row heights 30, 40 and 50 gives shownHeight 70
        // and row 3.
        if (rows > 0 && rows <= maxRows) {
            shownHeight += lineHeight;
        }
        row = rows;
        // An exact width is kept as given; otherwise the widest shown row plus padding, which
        // resolveSize then fits to the spec.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = shownHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping here uses the final laid-out width, not the width from the measure spec.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        int rows = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrapping test as onMeasure, with the row's used width taken as the distance
            // from the left padding.
            if (rows == 0 || left - getPaddingLeft() + w > maxWidth) {
                if (rows > 0) {
                    top += lineHeight;
                }
                rows++;
                left = getPaddingLeft();
                lineHeight = 0;
            }
            if (rows > maxRows) {
                // Rows past maxRows are not shown.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // Each child sits inside its margins at its measured size; the next row starts below
            // the tallest child of this one, margins included.
            child.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Both passes cast every child's params to MarginLayoutParams, so children added without
        // params get margin params here.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes the framework convert them through generateLayoutParams(p),
        // which keeps the casts valid.
        return p instanceof MarginLayoutParams;
    }
}
