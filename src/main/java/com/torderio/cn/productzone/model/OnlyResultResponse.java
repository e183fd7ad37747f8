package com.torderio.cn.productzone.model;

/**
 * A response that carries only a boolean Result.
 */
public class OnlyResultResponse extends BaseResponse {

    private boolean Result;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }
}
