/*
 * Carries one boolean result, false until filled.
 */
package com.torderio.cn.productzone.model.messgepush;

public class MessagePushResponse {
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
