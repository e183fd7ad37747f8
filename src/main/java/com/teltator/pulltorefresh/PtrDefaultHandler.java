package com.teltator.pulltorefresh;

import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * A handler that lets the pull start whenever the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean canChildScrollUp(View view) {
        return view != null && ViewCompat.canScrollVertically(view, -1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }
}
