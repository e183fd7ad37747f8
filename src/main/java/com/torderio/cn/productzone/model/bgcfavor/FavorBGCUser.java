/*
 * Holds a user's id, nickname and favorTime as mutable fields with plain accessors.
 */
package com.torderio.cn.productzone.model.bgcfavor;

public class FavorBGCUser {
    /**
     * favorTime is a primitive long, so an unset time reads as 0 rather than null. This class does
     * not fix its unit.
     */
    private long favorTime;
    private String id;
    private String nickName;

    public long getFavorTime() {
        return favorTime;
    }

    public void setFavorTime(long favorTime) {
        this.favorTime = favorTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
