/*
 * Holds one total count, 0 until filled.
 */
package com.torderio.cn.productzone.model.share;

public class MyArticleShareHistroyCountResponse {
    private int total;

    public int getTotal() {
        return total;
    }
}
