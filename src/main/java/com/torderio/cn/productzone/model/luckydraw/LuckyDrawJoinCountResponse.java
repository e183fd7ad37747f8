/*
 * Holds one user count, read-only and 0 until filled.
 */
package com.torderio.cn.productzone.model.luckydraw;

public class LuckyDrawJoinCountResponse {
    private int userCount;

    public int getUserCount() {
        return userCount;
    }
}
