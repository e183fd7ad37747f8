/*
 * Response to cancelling a like, holding only a ResponseStatusBean. Gson reads it from the key
 * "ResponseStatus" by field name.
 */
package com.torderio.cn.productzone.model.comment;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class CancelLikeResponse {

    private ResponseStatusBean ResponseStatus;

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }
}
