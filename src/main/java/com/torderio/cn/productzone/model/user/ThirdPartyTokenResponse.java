/*
 * Reply holding a third-party access token, a MacKey string and the response status. All three are
 * plain fields with direct getters and setters, and each stays null when the reply omits it.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.ResponseStatusBean;

/**
 *获取第三方的access token的回执
 *
 */
public class ThirdPartyTokenResponse {
    private String AccessToken;//第三方的access token
    private String MacKey;
    private ResponseStatusBean ResponseStatus;

    public String getAccessToken() {
        return AccessToken;
    }

    public String getMacKey() {
        return MacKey;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setAccessToken(String AccessToken) {
        this.AccessToken = AccessToken;
    }

    public void setMacKey(String MacKey) {
        this.MacKey = MacKey;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }
}
