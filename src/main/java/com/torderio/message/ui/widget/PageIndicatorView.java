/*
 * Grows its dots on demand and recolours every dot on each page change.
 */
package com.torderio.message.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots under the chat's function pager; the dot of the current page is the dark one.
 */
public class PageIndicatorView extends LinearLayout {

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeCurrentPage(int position) {
        // Dots are 6dp square with 3dp margins on each side; at density 2.0 that is 12px dots with
        // 6px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // Adds dots until one exists at position; for example, position 3 with two dots adds two
        // more. Dots are never removed, so the row keeps its longest length.
        while (getChildCount() <= position) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == position ? Color.DKGRAY : Color.LTGRAY);
        }
    }
}
