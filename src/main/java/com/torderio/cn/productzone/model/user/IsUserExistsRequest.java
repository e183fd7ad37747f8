/*
 * Request body carrying a single device id.
 */
package com.torderio.cn.productzone.model.user;

public class IsUserExistsRequest {
    private String deviceID;

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
