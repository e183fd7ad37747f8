/*
 * Pairs the package-level ResponseStatusBean with a boolean result flag, each behind a getter and
 * setter pair.
 */
package com.torderio.cn.productzone.model.myv2;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class UpdateMarkNameResponse {
    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        ResponseStatus = responseStatus;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    /**
     * Uses com.torderio.cn.productzone.model.ResponseStatusBean, not the nested type in
     * AllRcCustomerProfileResponse.
     */
    private ResponseStatusBean ResponseStatus;
    /**
     * This is a primitive boolean, so a response whose result was never set reads as false, the
     * same as an explicit false.
     */
    private boolean Result;
}
