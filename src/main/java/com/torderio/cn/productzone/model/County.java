/*
 * Holds one county record: its own id, the ids of the city and province it belongs to, a display
 * order and two names. Each field has a plain getter and setter with no checks. Because the class
 * implements Serializable, an instance can be written and restored whole by Java serialization.
 */
package com.torderio.cn.productzone.model;

import java.io.Serializable;

public class County implements Serializable {

    private int CityID;

    private int CountyID;

    private int DisplayIndex;

    private String Name;

    private String OfficialName;

    private int ProvinceID;

    public int getCityID() {
        return CityID;
    }

    public int getCountyID() {
        return CountyID;
    }

    public int getDisplayIndex() {
        return DisplayIndex;
    }

    public String getName() {
        return Name;
    }

    public String getOfficialName() {
        return OfficialName;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public void setCountyID(int CountyID) {
        this.CountyID = CountyID;
    }

    public void setDisplayIndex(int DisplayIndex) {
        this.DisplayIndex = DisplayIndex;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOfficialName(String OfficialName) {
        this.OfficialName = OfficialName;
    }

    public void setProvinceID(int ProvinceID) {
        this.ProvinceID = ProvinceID;
    }
}
