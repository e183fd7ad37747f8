/*
 * Extends FlowLayoutView but replaces both passes: children are measured without margins and
 * separated by one gap, used both between tags in a row and between rows. onMeasure records
 * cumulative row heights, the last row index and the total height, then sizes itself to the first
 * row when single-line; onLayout redoes the wrapping against the final width and aligns each row
 * by the horizontal gravity.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tag views out in rows that wrap at the right edge. The space between tags (and between
 * rows) is set in dp with setHorizontalSpace. After a layout pass, getMaxLine() is the index of the
 * last row (0 for a single row), getNumberHeight().get(i) the height that shows rows 0..i, and
 * getTotalHeight() the height of all rows. It takes FlowLayoutView's margin layout params; its rows
 * are its own, so FlowLayoutView's maxRows does not apply.
 */
public class MyTagView extends FlowLayoutView {

    /**
     * Gap in pixels, converted from dp by setHorizontalSpace; 0 by default.
     */
    private int horizontalSpace;
    /**
     * Only its horizontal part is used, in onLayout.
     */
    private int gravity = Gravity.START;
    private int maxLine;
    private boolean singleLine;
    private int totalHeight;
    /**
     * Cleared and refilled on every measure; the getter returns this same list, so a caller's
     * reference changes with it.
     */
    private final List<Integer> numberHeight = new ArrayList<>();

    public MyTagView(Context context) {
        this(context, null);
    }

    public MyTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontalSpace(int dp) {
        // dp to pixels rounded to nearest; e.g. 8 dp at density 2.75 gives 22 + 0.5, truncated to
        // 22.
        this.horizontalSpace = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    public int getMaxLine() {
        return maxLine;
    }

    /** Shows only the first row while true; getMaxLine() still counts every row. */
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        requestLayout();
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    public List<Integer> getNumberHeight() {
        return numberHeight;
    }

    /** Clears the selected state of every tag. */
    public void resetTags() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        int line = 0;
        numberHeight.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild leaves child margins out, and none are added below, so margins set on
            // tags have no effect here.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A new row opens only when the current one already holds a tag, so an oversized tag
            // still gets a row of its own.
            if (lineWidth > 0 && lineWidth + horizontalSpace + childWidth > maxWidth) {
                height += lineHeight;
                // Rows and gaps so far plus padding: the height that shows every row up to the one
                // just closed.
                numberHeight.add(height + getPaddingTop() + getPaddingBottom());
                height += horizontalSpace;
                line++;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The gap goes before every tag except the first in its row.
            lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // Closes the last row; e.g. rows 40 and 30 high with a 10 px gap and no padding give
        // numberHeight [40, 80], maxLine 1 and totalHeight 80.
        if (lineWidth > 0) {
            height += lineHeight;
            numberHeight.add(height + getPaddingTop() + getPaddingBottom());
        }
        // 0 both when no child is visible and when there is a single row.
        maxLine = numberHeight.isEmpty() ? 0 : line;
        totalHeight = height + getPaddingTop() + getPaddingBottom();

        // An exact width is kept; AT_MOST caps the widest row plus padding at the given size.
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        // Single-line mode takes the first row's height; resolveSize then applies the parent's
        // height spec.
        int shownHeight = singleLine && !numberHeight.isEmpty() ? numberHeight.get(0) : totalHeight;
        setMeasuredDimension(measuredWidth, resolveSize(shownHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int start = 0;
        int count = getChildCount();
        // Each outer step gathers the children from start that fit in one row; GONE children are
        // skipped but still advance end.
        while (start < count) {
            // Collects one row, then places it with the row's free space according to gravity.
            int lineWidth = 0;
            int lineHeight = 0;
            int end = start;
            while (end < count) {
                View child = getChildAt(end);
                if (child.getVisibility() != GONE) {
                    int w = child.getMeasuredWidth();
                    // Same wrapping test as onMeasure, but against the laid-out width.
                    if (lineWidth > 0 && lineWidth + horizontalSpace + w > maxWidth) {
                        break;
                    }
                    lineWidth += (lineWidth > 0 ? horizontalSpace : 0) + w;
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
                }
                end++;
            }
            int left = getPaddingLeft();
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                // Centring splits the row's free space; e.g. a 300 px content width and a 200 px
                // row start 50 px past the left padding.
                left += (maxWidth - lineWidth) / 2;
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                // Right or end alignment puts all free space before the row.
                left += maxWidth - lineWidth;
            }
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                // Shorter tags are centred vertically in their row.
                int childTop = top + (lineHeight - h) / 2;
                child.layout(left, childTop, left + w, childTop + h);
                left += w + horizontalSpace;
            }
            // The same gap separates rows; every row is laid out even in single-line mode, so rows
            // after the first sit below the measured height.
            top += lineHeight + horizontalSpace;
            start = end;
        }
    }
}
