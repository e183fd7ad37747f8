/*
 * Holder for one tracking event: an event name, IDs and titles for a Bgc and an Mc, and a
 * resource's id, sort number and type. Fields keep their capitalized names, and every value, even
 * the sort number, is a String with no parsing or checks.
 */
package com.torderio.cn.productzone.model.microclass;

public class MicroTrack {


    private String BgcId;
    private String BgcTitle;
    private String EventName;
    private String McId;
    private String McTitle;
    private String ResourceId;
    /**
     * Kept as text rather than a number, so sorting by it needs parsing; compared as strings, "10"
     * comes before "9".
     */
    private String ResourceSortNo;
    private String ResourceType;


    public String getBgcId() {
        return this.BgcId;
    }

    public String getBgcTitle() {
        return this.BgcTitle;
    }

    public String getEventName() {
        return this.EventName;
    }

    public String getMcId() {
        return this.McId;
    }

    public String getMcTitle() {
        return this.McTitle;
    }

    public String getResourceId() {
        return this.ResourceId;
    }

    public String getResourceSortNo() {
        return this.ResourceSortNo;
    }

    public String getResourceType() {
        return this.ResourceType;
    }

    public void setBgcId(String BgcId) {
        this.BgcId = BgcId;
    }

    public void setBgcTitle(String BgcTitle) {
        this.BgcTitle = BgcTitle;
    }

    public void setEventName(String EventName) {
        this.EventName = EventName;
    }

    public void setMcId(String McId) {
        this.McId = McId;
    }

    public void setMcTitle(String McTitle) {
        this.McTitle = McTitle;
    }

    public void setResourceId(String ResourceId) {
        this.ResourceId = ResourceId;
    }

    public void setResourceSortNo(String ResourceSortNo) {
        this.ResourceSortNo = ResourceSortNo;
    }

    public void setResourceType(String ResourceType) {
        this.ResourceType = ResourceType;
    }
}
