/*
 * Carries the tokens, endpoints, ids and per-channel switches that are saved as one JSON string
 * and read back with Gson.
 */
package com.mk.push;

/**
 * Push settings handed over by the app. MKPushManager saves them as JSON under "push_parmas";
 * the vendor services read them back to bind and refresh the push token.
 */
public class PushConfig {

    /**
     * Gson uses field names as JSON keys, so if a field is renamed, JSON saved earlier leaves it
     * unset.
     */
    public String access_token;
    public String refresh_token;
    public String refresh_token_url;
    public String device_id;
    public String device_id_url;
    /**
     * Private fields are serialized too, since Gson reads fields directly rather than through the
     * getters.
     */
    private String app_id;
    private String market_id;
    /**
     * Channels are on unless switched off; OPPO switches itself off for non-CN registrations.
     */
    private boolean enableHW = true;
    /**
     * The class has an implicit no-argument constructor, which Gson runs, so a switch missing from
     * saved JSON keeps its true default.
     */
    private boolean enableOPPO = true;
    private boolean enableJush = true;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getRefresh_token_url() {
        return refresh_token_url;
    }

    public void setRefresh_token_url(String refresh_token_url) {
        this.refresh_token_url = refresh_token_url;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_id_url() {
        return device_id_url;
    }

    public void setDevice_id_url(String device_id_url) {
        this.device_id_url = device_id_url;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getMarket_id() {
        return market_id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    /**
     * MKPushManager reads this to decide whether the isEmui/isHuawei branch picks HwPushService;
     * false sends such devices on to the later checks.
     */
    public boolean isEnableHW() {
        return enableHW;
    }

    public void setEnableHW(boolean enableHW) {
        this.enableHW = enableHW;
    }

    /**
     * MKPushManager reads this only for devices that reach the isOppo check.
     */
    public boolean isEnableOPPO() {
        return enableOPPO;
    }

    public void setEnableOPPO(boolean enableOPPO) {
        this.enableOPPO = enableOPPO;
    }

    public boolean isEnableJush() {
        return enableJush;
    }

    public void setEnableJush(boolean enableJush) {
        this.enableJush = enableJush;
    }
}
