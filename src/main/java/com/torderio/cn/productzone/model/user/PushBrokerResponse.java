/*
 * Holds the reply to a push-info request: a host, a port and a token, all kept as strings. They
 * can be read through the public fields or the accessors, so a numeric port needs parsing.
 */
package com.torderio.cn.productzone.model.user;

/**
 *获取推送信息的回执
 *
 */
public class PushBrokerResponse {
    public String fm_host;
    public String fm_port;
    public String token;

    public String getFm_host() {
        return fm_host;
    }

    public String getFm_port() {
        return fm_port;
    }

    public String getToken() {
        return token;
    }

    public void setFm_host(String fm_host) {
        this.fm_host = fm_host;
    }

    public void setFm_port(String fm_port) {
        this.fm_port = fm_port;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
