/*
 * Returns true when called under 500 ms after the previous call; every call, rapid or not, updates
 * the shared time.
 */
package com.torderio.cn.productzone.util;

public class ClickFilter {
    private static long lastClickTime = 0;

    public static boolean isRapidClick() {
        long clickTime = System.currentTimeMillis();
        long interval = clickTime - lastClickTime;
        lastClickTime = clickTime;
        return interval < 500;
    }
}
