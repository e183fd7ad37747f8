package com.torderio.cn.productzone.util;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Lays out the row of share targets in the share sheets: every item that takes room (visible or
 * invisible) gets the same share of the row's width.
 */
public class ViewUtil {

    public static void adjustShareLayout(LinearLayout shareLayout) {
        if (shareLayout == null) {
            return;
        }
        shareLayout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < shareLayout.getChildCount(); i++) {
            View child = shareLayout.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            child.setLayoutParams(params);
        }
    }

    public static void adjustLayout(LinearLayout shareLayout) {
        adjustShareLayout(shareLayout);
    }

    public static void adjustShareItems(LinearLayout shareLayout) {
        adjustShareLayout(shareLayout);
    }

    public static void initShareLayout(LinearLayout shareLayout) {
        adjustShareLayout(shareLayout);
    }

    public static void setupShareLayout(LinearLayout shareLayout) {
        adjustShareLayout(shareLayout);
    }
}
