/*
 * Read-only response holding an int errorCode, which is 0 when never set.
 */
package com.torderio.cn.productzone.model.faqv3;

public class DelRatesResponse {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
