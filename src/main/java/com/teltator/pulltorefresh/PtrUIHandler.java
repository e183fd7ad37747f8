package com.teltator.pulltorefresh;

import com.teltator.pulltorefresh.indicator.PtrIndicator;

/**
 * Follows the pull: reset, prepare (pull started), refresh begin, refresh complete and every position change.
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
