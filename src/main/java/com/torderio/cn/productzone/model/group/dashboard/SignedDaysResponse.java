/*
 * Carries a single count; nothing shown sets it, so it stays 0 until filled.
 */
package com.torderio.cn.productzone.model.group.dashboard;

public class SignedDaysResponse {
    private int count;

    public int getCount() {
        return count;
    }
}
