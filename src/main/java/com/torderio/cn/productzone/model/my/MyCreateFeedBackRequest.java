/*
 * Collects a feedback submission: the description text, the app id and app version, and the
 * device, deviceOS and deviceVersion strings. It has setters only, so values are written by the
 * caller and nothing shown reads them back. None of the values is checked for null or emptiness.
 */
package com.torderio.cn.productzone.model.my;

public class MyCreateFeedBackRequest {
    private String appId;
    private String appVersion;
    private String description;
    private String device;
    private String deviceOS;
    private String deviceVersion;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }
}
