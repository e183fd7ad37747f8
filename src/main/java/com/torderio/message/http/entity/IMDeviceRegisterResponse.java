package com.torderio.message.http.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The device registration answered by the IM and push device services: the device id and the
 * token to connect with. MKIMService keeps one row of it.
 */
public class IMDeviceRegisterResponse extends BaseModel {

    public int id;
    private String device_id;
    private String token;
    private long expires_at;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }
}
