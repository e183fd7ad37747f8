/*
 * Carries a code and a device id string; it has setters only, and nothing shown reads them back.
 */
package com.torderio.cn.productzone.model.passport;

public class ConsumptionMCodeRequest {
    private String code;
    private String deviceID;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
