/*
 * Request to register by binding a mobile number. It sends the number together with a verification
 * code, both as plain strings passed through unchecked. Other fields come from BaseRequest.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

/**
 *绑定手机注册
 *
 */
public class RegisterBindMobileRequest extends BaseRequest {
    private String Mobile;
    private String VerificationCode;

    public String getMobile() {
        return Mobile;
    }

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setVerificationCode(String VerificationCode) {
        this.VerificationCode = VerificationCode;
    }
}
