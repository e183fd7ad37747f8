package com.torderio.cn.productzone.model.user;

public class RegisterBindMobileResponse {
    private String access_token;
    private String refresh_token;
    private String responseStatus;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getResponseStatus() {
        return responseStatus;
    }
}
