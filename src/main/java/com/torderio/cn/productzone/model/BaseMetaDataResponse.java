/*
 * Gson fills both blocks from the response JSON, and the error accessors read through
 * ResponseStatus without throwing when it is absent.
 */
package com.torderio.cn.productzone.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the paged list responses: the "_metaData" block and the ResponseStatus block, which is
 * null on success.
 */
public class BaseMetaDataResponse extends BaseResponse {

    /**
     * Maps the JSON key _metaData, which the field name alone would not match.
     */
    @SerializedName("_metaData")
    private MetaData metaData;

    @SerializedName("ResponseStatus")
    private ResponseStatusBean responseStatus;

    public MetaData getMetaData() {
        return metaData;
    }

    /**
     * Returns the same field as getMetaData under a second name.
     */
    public MetaData get_metaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Returns null, not an exception, when ResponseStatus is missing, as it is on success.
     */
    public String getErrorCode() {
        return responseStatus == null ? null : responseStatus.getErrorCode();
    }

    public String getMessage() {
        return responseStatus == null ? null : responseStatus.getMessage();
    }
}
