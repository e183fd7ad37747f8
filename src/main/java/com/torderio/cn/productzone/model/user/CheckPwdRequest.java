/*
 * Request body with a device id and a password; it has setters only, so nothing in the code reads
 * the values back.
 */
package com.torderio.cn.productzone.model.user;

public class CheckPwdRequest {
    private String deviceID;
    private String password;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
