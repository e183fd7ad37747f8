/*
 * Holds one cached string payload with its action, its tag and a long update time, each read and
 * written by a plain getter and setter. The id is also a public field, so callers can change it
 * without calling setId.
 */
package com.torderio.cn.productzone.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CacheModel extends BaseModel {
    public int id;
    private String data;
    private String action;
    private String tag;
    private long updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
