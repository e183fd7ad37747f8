/*
 * Response holding a single result string with no setter.
 */
package com.torderio.cn.productzone.model.ugcfavor;

public class UGCArticleLikeResponse {
    private String result;

    public String getResult() {
        return result;
    }
}
