/*
 * Response holding a code string, a boolean result and a status bean.
 */
package com.torderio.cn.productzone.model.passport;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.ResponseStatusBean;

public class PurChaseMCodeResponse {
    private String code;
    private boolean result;
    /**
     * Gson maps the JSON key ResponseStatus, with its capital R, onto this lower-case field.
     * Without the annotation the field would stay null.
     */
    @SerializedName("ResponseStatus")
    private ResponseStatusBean responseStatus;

    public String getCode() {
        return code;
    }

    public boolean isResult() {
        return result;
    }

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }
}
