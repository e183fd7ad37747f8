/*
 * Response to cancelling a favorite, carrying only a ResponseStatusBean. There is no
 * @SerializedName, so Gson matches the JSON key "ResponseStatus" by field name.
 */
package com.torderio.cn.productzone.model.comment;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class CancelFavoriteResponse {

    private ResponseStatusBean ResponseStatus;

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    @Override
    public String toString() {
        return "CancelFavoriteResponse{" +
                "ResponseStatus=" + ResponseStatus +
                '}';
    }
}
