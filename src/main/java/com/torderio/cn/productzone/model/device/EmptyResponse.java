package com.torderio.cn.productzone.model.device;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.BaseResponse;
import com.torderio.cn.productzone.model.ResponseStatusBean;

/**
 * Response of the calls that return no data: only the ResponseStatus block, null on success.
 */
public class EmptyResponse extends BaseResponse {

    @SerializedName("ResponseStatus")
    private ResponseStatusBean responseStatus;

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getErrorCode() {
        return responseStatus == null ? null : responseStatus.getErrorCode();
    }
}
