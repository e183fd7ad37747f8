/*
 * Carries the parameters for an activity data query: credentials, a date range from fromdate to
 * todate, and fixed call fields. The fields are public and also have accessors, so values can be
 * set either way with the same effect.
 */
package com.torderio.cn.productzone.model.user;

public class XiaoMiDataRequest {

    public String access_token;
    public String appid;
    /**
     * Set once at construction to whole seconds since the epoch as text; for example, 12,345 ms
     * gives "12". The object keeps that value unless setCall_id overrides it.
     */
    public String call_id = System.currentTimeMillis()/1000+"";
    public String fromdate;
    /**
     * l defaults to "english" and v, below, to "1.0"; both stay that way unless they are replaced.
     */
    public String l = "english";
    public String mac_key;
    public String third_appid;
    public String third_appsecret;
    public String todate;
    public String v = "1.0";

    public String getAccess_token() {
        return access_token;
    }

    public String getAppid() {
        return appid;
    }

    public String getCall_id() {
        return call_id;
    }

    public String getFromdate() {
        return fromdate;
    }

    public String getL() {
        return l;
    }

    public String getMac_key() {
        return mac_key;
    }

    public String getThird_appid() {
        return third_appid;
    }

    public String getThird_appsecret() {
        return third_appsecret;
    }

    public String getTodate() {
        return todate;
    }

    public String getV() {
        return v;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setMac_key(String mac_key) {
        this.mac_key = mac_key;
    }

    public void setThird_appid(String third_appid) {
        this.third_appid = third_appid;
    }

    public void setThird_appsecret(String third_appsecret) {
        this.third_appsecret = third_appsecret;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public void setV(String v) {
        this.v = v;
    }
}
