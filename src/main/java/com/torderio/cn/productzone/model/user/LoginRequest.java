/*
 * Request body for signing in: device id, login name, login type and password, all strings with
 * setters only.
 */
package com.torderio.cn.productzone.model.user;

public class LoginRequest {
    private String deviceID;
    private String loginName;
    /**
     * The login type is free text here; no allowed values are defined in this class.
     */
    private String loginType;
    private String password;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
