/*
 * Request asking for a verification code to be sent to Mobile, with Type choosing the purpose and
 * Reset sent as a flag.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

public class SendVerifyCodeRequest extends BaseRequest {
    public static final String TYPE_LOGIN = "LOGIN";//验证码登陆
    public static final String TYPE_REGISTER = "REGISTER";//注册
    public static final String TYPE_RESET = "RESET";//重置
    private String Mobile;//手机号
    private boolean Reset;//是否被重置
    /**
     * Type is a free string. The TYPE_ constants are the values defined here, but setType accepts
     * any other string unchanged.
     */
    private String Type;//类型

    public String getMobile() {
        return Mobile;
    }

    public String getType() {
        return Type;
    }

    public boolean isReset() {
        return Reset;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setReset(boolean Reset) {
        this.Reset = Reset;
    }

    public void setType(String Type) {
        this.Type = Type;
    }
}
