package com.teltator.pulltorefresh;

import android.view.View;

/**
 * Decides whether a pull may start and starts the refresh.
 */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
