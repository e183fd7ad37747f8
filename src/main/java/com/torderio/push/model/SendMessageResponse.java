/*
 * Response holding a boolean result and a status object; until the setters are called, the result
 * is false and the status is null.
 */
package com.torderio.push.model;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class SendMessageResponse {

    private boolean Result;
    private ResponseStatusBean ResponseStatus;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

}
