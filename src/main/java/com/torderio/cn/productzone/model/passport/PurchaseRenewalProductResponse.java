/*
 * Reply to a renewal purchase: a success flag and a status block, both only stored and returned.
 */
package com.torderio.cn.productzone.model.passport;

import com.torderio.cn.productzone.model.ResponseStatusBean;

/**
 * 购买续期产品response bean
 */
public class PurchaseRenewalProductResponse {
    /**
     * Primitive, so it reads false until set.
     */
    private boolean Result;
    private ResponseStatusBean ResponseStatus;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }
}
