/*
 * Serializable city record in which only cityID and name can be read back. displayIndex,
 * officialName and provinceID have setters but no getters, so code outside this class cannot read
 * them through it.
 */
package com.torderio.cn.productzone.model;

import java.io.Serializable;

public class City implements Serializable {
    private int cityID;
    private int displayIndex;
    private String name;
    private String officialName;
    private int provinceID;

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    public void setOfficialName(String officialName) {
        this.officialName = officialName;
    }

    public void setProvinceID(int provinceID) {
        this.provinceID = provinceID;
    }
}
