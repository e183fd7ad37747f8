/*
 * Response returned after registering or binding: an access token, a refresh token and a status
 * block mapped from the "ResponseStatus" key. It has getters only. All three fields come from
 * parsing and stay null on an object built in code.
 */
package com.torderio.cn.productzone.model.user;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.ResponseStatusBean;

public class RegisterBindMobileResponse {
    private String access_token;
    private String refresh_token;
    /**
     * The key is capitalised on the wire, so this annotation is what fills the field.
     */
    @SerializedName("ResponseStatus")
    private ResponseStatusBean responseStatus;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }
}
