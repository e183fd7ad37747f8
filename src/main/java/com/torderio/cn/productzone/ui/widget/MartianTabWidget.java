/*
 * A horizontal LinearLayout where the one-argument addView turns each child into an equal-width
 * clickable tab and fixes its index. A click first tells the listener, with clicked true, then
 * selects that tab through setCurrentTab, which clears the old tab's selected state; currentTab is
 * the only state they share.
 */
package com.torderio.cn.productzone.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The bottom tab bar: each added child is one tab of equal width. A tap on a tab selects it and
 * tells the listener with clicked set; setCurrentTab only moves the selection.
 */
public class MartianTabWidget extends LinearLayout {

    public abstract static class OnTabSelectionChanged {
        public abstract void onTabSelectionChanged(int tabIndex, boolean clicked);
    }

    private OnTabSelectionChanged tabSelectionListener;
    /**
     * -1 until a tab is selected; only indices in range are stored.
     */
    private int currentTab = -1;

    public MartianTabWidget(Context context) {
        this(context, null);
    }

    public MartianTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabSelectionListener(OnTabSelectionChanged tabSelectionListener) {
        this.tabSelectionListener = tabSelectionListener;
    }

    @Override
    public void addView(View child) {
        // Width 0 with weight 1 splits the bar's width equally among tabs.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        child.setLayoutParams(params);
        // The index is captured when the tab is added; removing a child later would leave the
        // captured indices of the tabs after it one too high.
        final int index = getChildCount();
        child.setFocusable(true);
        child.setClickable(true);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabSelectionListener != null) {
                    tabSelectionListener.onTabSelectionChanged(index, true);
                }
                setCurrentTab(index);
            }
        });
        super.addView(child);
    }

    public void setCurrentTab(int index) {
        // Out-of-range indices are ignored and the selection stays as it was.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        if (currentTab >= 0 && currentTab < getChildCount()) {
            getChildAt(currentTab).setSelected(false);
        }
        currentTab = index;
        getChildAt(index).setSelected(true);
    }
}
