/*
 * Request that changes the user's address as province, city and county region IDs. Other fields
 * come from BaseRequest.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

/**
 *
 * 修改个人信息——>修改地址
 *
 */
public class UpdateAddressRequest extends BaseRequest {
    /**
     * The IDs are ints here but Strings in ProfileBean, so moving values between the two needs
     * parsing or formatting. An ID that is never set is sent as 0.
     */
    private int RegionCityID; // 城市
    private int RegionCountyID; // 县
    private int RegionProvinceID; // 省份

    public int getRegionCityID() {
        return RegionCityID;
    }

    public int getRegionCountyID() {
        return RegionCountyID;
    }

    public int getRegionProvinceID() {
        return RegionProvinceID;
    }

    public void setRegionCityID(int RegionCityID) {
        this.RegionCityID = RegionCityID;
    }

    public void setRegionCountyID(int RegionCountyID) {
        this.RegionCountyID = RegionCountyID;
    }

    public void setRegionProvinceID(int RegionProvinceID) {
        this.RegionProvinceID = RegionProvinceID;
    }
}
