package com.torderio.cn.productzone.model.passport;

public class PurChaseMCodeResponse {
    private String code;
    private boolean result;
    private String responseStatus;

    public String getCode() {
        return code;
    }

    public boolean isResult() {
        return result;
    }

    public String getResponseStatus() {
        return responseStatus;
    }
}
