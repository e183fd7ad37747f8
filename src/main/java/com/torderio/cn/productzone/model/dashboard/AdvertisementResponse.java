/*
 * Carries ad and cover lists, role strings and two visibility flags, on top of BaseResponse.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseResponse;

import java.util.List;

public class AdvertisementResponse extends BaseResponse {

    @SerializedName("ads")
    private List<AdsBean> ads;

    /**
     * The JSON keys start lowercase while the fields start with a capital; the annotation ties
     * them together, so renaming a field leaves the wire key unchanged.
     */
    @SerializedName("isWendaVisible")
    private boolean IsWendaVisible;
    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("isWalkingVisible")
    private boolean IsWalkingVisible;


    /**
     * covers and miniClassRoles have no annotation, so Gson matches them by field name; renaming
     * either changes the key it expects, and an absent key leaves the list null.
     */
    private List<AdsBean> covers;//封面

    private List<String> miniClassRoles;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<AdsBean> getCovers() {
        return covers;
    }

    public List<String> getMiniClassRoles() {
        return miniClassRoles;
    }

    public boolean isWalkingVisible() {
        return IsWalkingVisible;
    }

    public boolean isWendaVisible() {
        return IsWendaVisible;
    }

    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    public void setCovers(List<AdsBean> covers) {
        this.covers = covers;
    }

    public void setMiniClassRoles(List<String> miniClassRoles) {
        this.miniClassRoles = miniClassRoles;
    }

    public void setWalkingVisible(boolean walkingVisible) {
        IsWalkingVisible = walkingVisible;
    }

    public void setWendaVisible(boolean wendaVisible) {
        IsWendaVisible = wendaVisible;
    }
}
