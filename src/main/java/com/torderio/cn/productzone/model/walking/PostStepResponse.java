/*
 * Holds the reply to a step upload: a status block and an int Steps total, which reads 0 when the
 * reply never set it.
 */
package com.torderio.cn.productzone.model.walking;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class PostStepResponse {

    private ResponseStatusBean ResponseStatus;
    private int Steps;

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public int getSteps() {
        return Steps;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public void setSteps(int Steps) {
        this.Steps = Steps;
    }
}
