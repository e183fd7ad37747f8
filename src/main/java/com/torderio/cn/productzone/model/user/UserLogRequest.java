/*
 * Payload naming an app, channel, device, user and user type for a user log. Unlike every other
 * request class here, it does not extend BaseRequest, so it carries only these six fields.
 */
package com.torderio.cn.productzone.model.user;

public class UserLogRequest {
    private String app_id;
    private String channel;
    private String device_id;
    private String user_id;
    private String user_type;
    /**
     * Starts as "1", so a version is sent even when setVersion is never called. All other fields
     * stay null until set.
     */
    private String version = "1";

    public String getApp_id() {
        return app_id;
    }

    public String getChannel() {
        return channel;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getVersion() {
        return version;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
