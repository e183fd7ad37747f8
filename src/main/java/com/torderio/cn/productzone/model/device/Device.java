/*
 * Holds an int id and a device id string, and extends DBFlow's BaseModel for inherited local save
 * calls.
 */
package com.torderio.cn.productzone.model.device;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class Device extends BaseModel {
    /**
     * id is public as well as having accessors, so any code can change it directly without going
     * through setId.
     */
    public int id;
    private String deviceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
