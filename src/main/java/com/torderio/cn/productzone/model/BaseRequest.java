/*
 * Holds twelve string fields of request context, such as device, client, user, culture, time zone
 * and customer identifiers, which are set and read one by one. Every field is public and also has
 * a plain getter and setter, so it can be read or written either directly or through the accessor.
 * Neither path checks or converts the value, so null or empty strings are kept as given.
 */
package com.torderio.cn.productzone.model;

public class BaseRequest {

    /**
     * This is the only field without a leading underscore; its accessors are named getDeviceID and
     * setDeviceID rather than get_DeviceID.
     */
    public String DeviceID;

    /**
     * The underscore-prefixed accessors keep the field names exactly, for example
     * get_SubsidiaryCode for _SubsidiaryCode.
     */
    public String _SubsidiaryCode;

    public String _ClientKey;

    public String _ClientIdentity;

    public String _UserName;

    public String _Culture;

    public String _UICulture;

    public String _Timezone;

    public String _ContactId;

    public String _WeChatUnionId;

    public String _CustomerId;

    public String _PhoneNumber;

    public String getDeviceID() {
        return DeviceID;
    }

    public String get_ClientIdentity() {
        return _ClientIdentity;
    }

    public String get_ClientKey() {
        return _ClientKey;
    }

    public String get_ContactId() {
        return _ContactId;
    }

    public String get_Culture() {
        return _Culture;
    }

    public String get_CustomerId() {
        return _CustomerId;
    }

    public String get_PhoneNumber() {
        return _PhoneNumber;
    }

    public String get_SubsidiaryCode() {
        return _SubsidiaryCode;
    }

    public String get_Timezone() {
        return _Timezone;
    }

    public String get_UICulture() {
        return _UICulture;
    }

    public String get_UserName() {
        return _UserName;
    }

    public String get_WeChatUnionId() {
        return _WeChatUnionId;
    }

    /**
     * No this. prefix is needed here, because the parameter name differs from the field in the
     * case of its first letter.
     */
    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public void set_ClientIdentity(String _ClientIdentity) {
        this._ClientIdentity = _ClientIdentity;
    }

    public void set_ClientKey(String _ClientKey) {
        this._ClientKey = _ClientKey;
    }

    public void set_ContactId(String _ContactId) {
        this._ContactId = _ContactId;
    }

    public void set_Culture(String _Culture) {
        this._Culture = _Culture;
    }

    public void set_CustomerId(String _CustomerId) {
        this._CustomerId = _CustomerId;
    }

    public void set_PhoneNumber(String _PhoneNumber) {
        this._PhoneNumber = _PhoneNumber;
    }

    public void set_SubsidiaryCode(String _SubsidiaryCode) {
        this._SubsidiaryCode = _SubsidiaryCode;
    }

    public void set_Timezone(String _Timezone) {
        this._Timezone = _Timezone;
    }

    public void set_UICulture(String _UICulture) {
        this._UICulture = _UICulture;
    }

    public void set_UserName(String _UserName) {
        this._UserName = _UserName;
    }

    public void set_WeChatUnionId(String _WeChatUnionId) {
        this._WeChatUnionId = _WeChatUnionId;
    }

    /**
     * Lists all twelve fields in declaration order, each in single quotes. String concatenation
     * prints an unset field as the text null.
     */
    @Override
    public String toString() {
        return "BaseRequest{" +
                "DeviceID='" + DeviceID + '\'' +
                ", _SubsidiaryCode='" + _SubsidiaryCode + '\'' +
                ", _ClientKey='" + _ClientKey + '\'' +
                ", _ClientIdentity='" + _ClientIdentity + '\'' +
                ", _UserName='" + _UserName + '\'' +
                ", _Culture='" + _Culture + '\'' +
                ", _UICulture='" + _UICulture + '\'' +
                ", _Timezone='" + _Timezone + '\'' +
                ", _ContactId='" + _ContactId + '\'' +
                ", _WeChatUnionId='" + _WeChatUnionId + '\'' +
                ", _CustomerId='" + _CustomerId + '\'' +
                ", _PhoneNumber='" + _PhoneNumber + '\'' +
                '}';
    }
}
