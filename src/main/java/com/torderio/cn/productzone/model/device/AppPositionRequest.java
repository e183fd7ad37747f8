/*
 * Holds one string field, which is public and also reachable through a getter and setter.
 */
package com.torderio.cn.productzone.model.device;

public class AppPositionRequest {

    public String appPosition;

    public String getAppPosition() {
        return appPosition;
    }

    public void setAppPosition(String appPosition) {
        this.appPosition = appPosition;
    }
}
