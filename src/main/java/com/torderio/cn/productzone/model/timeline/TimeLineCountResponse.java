/*
 * Response holding one int count, 0 when absent.
 */
package com.torderio.cn.productzone.model.timeline;

public class TimeLineCountResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
