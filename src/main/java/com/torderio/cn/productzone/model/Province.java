/*
 * Holds one province record: its id, the id of its capital city, a display order and two names,
 * each behind a plain getter and setter with no checks. Like County, which carries a ProvinceID of
 * the same kind, an instance can be written and restored whole by Java serialization.
 */
package com.torderio.cn.productzone.model;

import java.io.Serializable;

public class Province implements Serializable {

    private int CapitalCityID;

    private int DisplayIndex;

    private String Name;

    private String OfficialName;

    private int ProvinceID;


    public int getCapitalCityID() {
        return CapitalCityID;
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

    public void setCapitalCityID(int CapitalCityID) {
        this.CapitalCityID = CapitalCityID;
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
