/*
 * Read-only response pairing an int count, default 0, with a result string.
 */
package com.torderio.cn.productzone.model.faq;

public class GetUGCLikeMessageCountResponse {
    private int count;
    private String result;

    public int getCount() {
        return count;
    }

    public String getResult() {
        return result;
    }
}
