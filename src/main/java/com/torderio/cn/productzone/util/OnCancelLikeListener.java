/*
 * Declares one callback method that takes no arguments and returns nothing.
 */
package com.torderio.cn.productzone.util;

public interface OnCancelLikeListener {

    /**
     * OnCancelLikeListener Finish callback.
     */
    void onCancelLikeFinished();
}
