/*
 * Plain holder for one draw result: an award name, a nickname and a winning time. The time is kept
 * as a String, so its format depends on whoever fills or reads it.
 */
package com.torderio.cn.productzone.model.luckydraw;

public class DrawRecord {

    private String awardName;
    private String nickName;
    private String winingTime;

    public String getAwardName() {
        return this.awardName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getWiningTime() {
        return this.winingTime;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setWiningTime(String winingTime) {
        this.winingTime = winingTime;
    }
}
