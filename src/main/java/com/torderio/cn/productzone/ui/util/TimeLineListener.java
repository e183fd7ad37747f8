/*
 * Callback fired when a time-line entry is deleted.
 */
package com.torderio.cn.productzone.ui.util;

public interface TimeLineListener {
    void onTimeLineDelete();
}
