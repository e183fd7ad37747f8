/*
 * Reply to an address change, pairing the status with a Result flag. Result is false when absent,
 * and neither field is checked here.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class UpdateAddressResponse {
    private ResponseStatusBean ResponseStatus; // 返回结果
    private boolean Result; // 操作结果

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }
}
