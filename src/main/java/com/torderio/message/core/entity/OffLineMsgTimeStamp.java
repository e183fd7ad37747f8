/*
 * DBFlow model row holding an integer id and a long timestamp; OffLineMsgTimeStamp_Adapter maps it
 * to a table keyed by id, and both fields default to 0.
 */
package com.torderio.message.core.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 离线信息末条时间戳
 */
public class OffLineMsgTimeStamp extends BaseModel implements Serializable {


    private int id;


    private long lastMessageTimeStamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLastMessageTimeStamp() {
        return lastMessageTimeStamp;
    }

    public void setLastMessageTimeStamp(long lastMessageTimeStamp) {
        this.lastMessageTimeStamp = lastMessageTimeStamp;
    }
}
