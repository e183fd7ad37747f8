/*
 * Like DrawRecord but with a status string in place of a nickname. Award name, status and winning
 * time are all kept as raw strings, with no parsing.
 */
package com.torderio.cn.productzone.model.luckydraw;

public class MyDrawRecord {
    private String awardName;
    private String status;
    private String winingTime;


    public String getAwardName() {
        return this.awardName;
    }

    public String getStatus() {
        return this.status;
    }

    public String getWiningTime() {
        return this.winingTime;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWiningTime(String winingTime) {
        this.winingTime = winingTime;
    }
}
