/*
 * Reply to a verification-code request: a status object plus a Result flag. The flag reads false
 * whenever the reply omits it.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class SendVerifyCodeResponse {
    private ResponseStatusBean ResponseStatus;
    private boolean Result;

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
