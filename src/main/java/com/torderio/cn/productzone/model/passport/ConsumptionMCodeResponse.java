/*
 * Holds the reply to consuming an M Code: the renewal it granted (added days and coins, new
 * expiry), who bought it, the code holder's name, a success flag and a status block. Every member
 * only stores or returns a value, and nothing here checks one field against another. The int
 * fields read as 0 and the object fields as null when never set, so a caller cannot tell an absent
 * number from a real zero.
 */
package com.torderio.cn.productzone.model.passport;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class ConsumptionMCodeResponse {
    /**
     * 续期成功后增加的天数
     */
    private int AddedValidDays;
    /**
     * 购买者Customer ID
     */
    private String PurchaserCustomerId;
    /**
     * 购买者昵称
     */
    private String PurchaserNickName;
    /**
     * 购买者头像URL
     */
    private String PurchaserAvatarurl;
    /**
     * 购买者省份代码
     */
    private int PurchaserProvince;
    /**
     * 购买者城市代码
     */
    private int  PurchaserCity;
    /**
     * 购买者特殊称号
     */
    private String PurchaserSpecialTitle;
    /**
     * 購買M Code對應的Description
     */
    private String Description;
    /**
     * M Code的有效期
     */
    private String Expireation;

    /**
     * M Code持有者的名字
     */
    private String BCFirstName;

    /**
     * M Code持有者的姓氏
     */
    private String BCLastName;

    /**
     * 續碼成功後增加的電子幣數目
     */
    private int AddedCoins;


    /**
     * Success flag of the consumption; as a primitive boolean it is false until set, so a reply
     * that never set it reads as a failure.
     */
    private boolean Result;


    public int getAddedCoins() {
        return AddedCoins;
    }

    public int getAddedValidDays() {
        return AddedValidDays;
    }

    public String getBCFirstName() {
        return BCFirstName;
    }

    public String getBCLastName() {
        return BCLastName;
    }

    public String getDescription() {
        return Description;
    }

    /**
     * Returns the expiry as the raw string it was given; no date parsing or format check happens
     * here.
     */
    public String getExpireation() {
        return Expireation;
    }

    public String getPurchaserAvatarurl() {
        return PurchaserAvatarurl;
    }

    public int getPurchaserCity() {
        return PurchaserCity;
    }

    public String getPurchaserCustomerId() {
        return PurchaserCustomerId;
    }

    public String getPurchaserNickName() {
        return PurchaserNickName;
    }

    /**
     * Province and city are plain int codes with no range check; either reads as 0 when never set.
     */
    public int getPurchaserProvince() {
        return PurchaserProvince;
    }

    public String getPurchaserSpecialTitle() {
        return PurchaserSpecialTitle;
    }

    /**
     * Returns the status block declared at the end of the class, or null if setResponseStatus was
     * never called.
     */
    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public boolean isResult() {
        return Result;
    }

    public void setAddedCoins(int addedCoins) {
        AddedCoins = addedCoins;
    }

    public void setAddedValidDays(int addedValidDays) {
        AddedValidDays = addedValidDays;
    }

    public void setBCFirstName(String BCFirstName) {
        this.BCFirstName = BCFirstName;
    }

    public void setBCLastName(String BCLastName) {
        this.BCLastName = BCLastName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setExpireation(String expireation) {
        Expireation = expireation;
    }

    public void setPurchaserAvatarurl(String purchaserAvatarurl) {
        PurchaserAvatarurl = purchaserAvatarurl;
    }

    public void setPurchaserCity(int purchaserCity) {
        PurchaserCity = purchaserCity;
    }

    public void setPurchaserCustomerId(String purchaserCustomerId) {
        PurchaserCustomerId = purchaserCustomerId;
    }

    public void setPurchaserNickName(String purchaserNickName) {
        PurchaserNickName = purchaserNickName;
    }

    public void setPurchaserProvince(int purchaserProvince) {
        PurchaserProvince = purchaserProvince;
    }

    public void setPurchaserSpecialTitle(String purchaserSpecialTitle) {
        PurchaserSpecialTitle = purchaserSpecialTitle;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        ResponseStatus = responseStatus;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    /**
     * Status block of the reply, kept apart from Result; declaring it after the methods does not
     * change how they use it.
     */
    private ResponseStatusBean ResponseStatus;

}
