/*
 * Bundles the dashboard's activities, ads and suggested readings with two visibility flags, all
 * mapped by Gson from the keys in the annotations. It has no logic beyond the getters and setters.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.home.SuggestRead;

import java.util.List;

public class DashBoard {

    /**
     * The three lists stay null when their keys are missing, so a caller must check before
     * iterating.
     */
    @SerializedName("ActivitiesList")
    private List<ActivityBean> ActivitiesList;
    @SerializedName("AdList")
    private List<AD> AdList;
    /**
     * The key keeps the lowercase r of Suggestreading, and the getter and setter follow that
     * spelling.
     */
    @SerializedName("Suggestreading")
    private List<SuggestRead> Suggestreading;
    /**
     * These flags read the NewVersion keys, while AdvertisementResponse reads isWendaVisible and
     * isWalkingVisible. As primitives, both default to false when their key is absent.
     */
    @SerializedName("IsWendaVisibleNewVersion")
    private boolean IsWendaVisible;
    @SerializedName("IsWalkingVisibleNewVersion")
    private boolean IsWalkingVisible;

    public List<ActivityBean> getActivitiesList() {
        return ActivitiesList;
    }

    public List<AD> getAdList() {
        return AdList;
    }

    public List<SuggestRead> getSuggestreading() {
        return Suggestreading;
    }

    public boolean isWalkingVisible() {
        return IsWalkingVisible;
    }

    public boolean isWendaVisible() {
        return IsWendaVisible;
    }

    public void setActivitiesList(List<ActivityBean> activitiesList) {
        ActivitiesList = activitiesList;
    }

    public void setAdList(List<AD> adList) {
        AdList = adList;
    }

    public void setSuggestreading(List<SuggestRead> suggestreading) {
        Suggestreading = suggestreading;
    }

    public void setWalkingVisible(boolean walkingVisible) {
        IsWalkingVisible = walkingVisible;
    }

    public void setWendaVisible(boolean wendaVisible) {
        IsWendaVisible = wendaVisible;
    }

}
