/*
 * Holds the reply to issuing a QR Code: a message about success or failure, the receiver's profile
 * (ID, nickname, avatar, province and city codes, title), the issuer's name, the new expiry, the
 * days and coins added, a success flag and a status block. Its fields match
 * ConsumptionMCodeResponse plus Message, but the two classes share no type, so a change to one is
 * not seen by the other. Every member only stores or returns a value, and no field is checked
 * against another.
 */
package com.torderio.cn.productzone.model.passport;

import com.torderio.cn.productzone.model.ResponseStatusBean;

public class QRCodeResponse {
    /**
     * 發碼成功或失敗的信息
     */
    private String Message;

    /**
     * Description text passed through unchanged by setDescription and getDescription.
     */
    private String Description;

    /**
     * QR Code的接收人頭像
     */
    private String PurchaserAvatarurl;

    /**
     * 省份的代碼(接收人)
     */
    private int PurchaserProvince;

    /**
     * 城市的代碼(接收人)
     */
    private int PurchaserCity;

    /**
     * 用戶特殊稱號(接收人)
     */
    private String PurchaserSpecialTitle;

    /**
     * 當前QR Code的有效期
     */
    private String Expireation;

    /**
     * 增加的Coins數目
     */
    private int AddedCoins;

    /**
     * 成功發碼成功後，QR Code延長的有效期
     */
    private int AddedValidDays;

    /**
     * QR Code的接收人ID
     */
    private String PurchaserCustomerId;

    /**
     * QR Code的接收人的Nick Name
     */
    private String PurchaserNickName;
    /**
     * QR Code的發碼人的first name
     */
    private String BCFirstName;
    /**
     * QR Code的發碼人的last name
     */
    private String BCLastName;

    /**
     * Success flag; as a primitive it is false until set, so a reply that never set it reads as
     * failed.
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
     * Expiry kept as a raw string; no parsing happens here, so whatever the setter received is
     * returned as is.
     */
    public String getExpireation() {
        return Expireation;
    }

    /**
     * The message is stored apart from Result, so nothing here keeps the text and the flag in
     * step.
     */
    public String getMessage() {
        return Message;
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

    public int getPurchaserProvince() {
        return PurchaserProvince;
    }

    public String getPurchaserSpecialTitle() {
        return PurchaserSpecialTitle;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    /**
     * Read together with ResponseStatus; the two are separate fields and either can be set without
     * the other.
     */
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

    public void setMessage(String message) {
        Message = message;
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
     * Status block for the reply; declared after the methods, and null until setResponseStatus is
     * called.
     */
    private ResponseStatusBean ResponseStatus;

}
