/*
 * Stores one renewal: the purchaser's profile, a description, the M Code holder's name, and the
 * days and coins the renewal added. Implementing Serializable lets it go through Java
 * serialization as a whole; each field is a String or an int, which serializes directly. Unlike
 * ConsumptionMCodeResponse it has no success flag, status block or expiry. Every member only
 * stores or returns a value.
 */
package com.torderio.cn.productzone.model.passport;

import java.io.Serializable;

public class RenewalDetail implements Serializable {
    /**
     * 購買者頭像URL
     */
    private String PurchaserAvatarurl;
    /**
     * 購買者城市代碼
     */
    private int PurchaserCity;
    /**
     * 購買者Customer ID
     */
    private String PurchaserCustomerId;
    /**
     * 購買者昵稱
     */
    private String PurchaserNickName;
    /**
     * 購買者省份代碼
     */
    private int PurchaserProvince;
    /**
     * 購買者特殊稱號
     */
    private String PurchaserSpecialTitle;
    /**
     * Description text passed through unchanged by its accessors.
     */
    private String Description;
    /**
     * M Code持有者的姓名
     */
    private String BCFirstName;
    /**
     * M Code持有者的姓氏
     */
    private String BCLastName;

    /**
     * AddedCoins and AddedValidDays are declared further down; both read as 0 when never set.
     */
    public int getAddedCoins() {
        return AddedCoins;
    }

    public int getAddedValidDays() {
        return AddedValidDays;
    }

    /**
     * 續碼成功後增加的天數
     */
    private int AddedValidDays;
    /**
     * 續碼成功後增加的電子幣數目
     */
    private int AddedCoins;

    public String getBCFirstName() {
        return BCFirstName;
    }

    public String getBCLastName() {
        return BCLastName;
    }

    public String getDescription() {
        return Description;
    }

    public String getPurchaserAvatarurl() {
        return PurchaserAvatarurl;
    }

    public int getPurchaserCity() {
        return PurchaserCity;
    }

    /**
     * Customer ID kept as a String, while province and city stay int codes.
     */
    public String getPurchaserCustomerId() {
        return PurchaserCustomerId;
    }

    public String getPurchaserNickName() {
        return PurchaserNickName;
    }

    public int getPurchaserProvince() {
        return PurchaserProvince;
    }

    public String getPurchaserSpecialTitle() {
        return PurchaserSpecialTitle;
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

    /**
     * No range check on the province or city code; an unset one reads as 0.
     */
    public void setPurchaserProvince(int purchaserProvince) {
        PurchaserProvince = purchaserProvince;
    }

    public void setPurchaserSpecialTitle(String purchaserSpecialTitle) {
        PurchaserSpecialTitle = purchaserSpecialTitle;
    }
}
