package com.torderio.cn.productzone.model.ugcfavor;

import com.torderio.cn.productzone.model.BaseResponse;

/**
 * Base of the Java services' responses: a code, a message and the result value ("true" on
 * success for the write calls).
 */
public class BaseJavaResponse extends BaseResponse {

    private String code;
    private String message;
    private String result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
