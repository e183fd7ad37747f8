/*
 * Describes one activity, both as a Gson-mapped JSON object and as a row handled by
 * ActivityInfo_Adapter, which stores fifteen of its fields. Resources, Field and Value carry no
 * SerializedName, so Gson reads them under their exact field names, and none of the three is a
 * stored column. picURL is derived: after deserialising, callers run parseResourceList to copy a
 * resource URL into it, and only after that does saving keep a picture URL. An object read back
 * from the table gets picURL from its column but has a null Resources list.
 */
package com.torderio.cn.productzone.model.activity;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.torderio.cn.productzone.model.BaseType;

import java.io.Serializable;
import java.util.List;

public class ActivityInfo extends BaseType implements Serializable {

    /**
     * The JSON key is IsActived, but the field and the adapter's column are both named Actived.
     */
    @SerializedName("IsActived")
    private boolean Actived;

    @SerializedName("ActivityType")
    private String ActivityType;

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("CreatedDate")
    private String CreatedDate;

    @SerializedName("Description")
    private String Description;

    @SerializedName("EndDate")
    private String EndDate;

    private String Field;

    @SerializedName("Id")
    private String Id;

    @SerializedName("Name")
    private String Name;

    /**
     * The adapter does not store this list, so it is lost on a database round trip and is present
     * only on freshly parsed objects.
     */
    private List<ActivityResource> Resources;

    @SerializedName("Selected")
    private boolean Selected;

    @SerializedName("StartDate")
    private String StartDate;

    @SerializedName("TargetContent")
    private String TargetContent;

    @SerializedName("TargetType")
    private String TargetType;

    @SerializedName("UpdatedBy")
    private String UpdatedBy;

    @SerializedName("UpdatedDate")
    private String UpdatedDate;

    private String Value;

    /**
     * Filled by parseResourceList or setPicURL, and stored by the adapter as column picURL.
     */
    private String picURL;

    /**
     * The boolean getters use get rather than is; the adapter calls getActived and getSelected by
     * exactly these names.
     */
    public boolean getActived() {
        return Actived;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getDescription() {
        return Description;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getField() {
        return Field;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getPicURL() {
        return picURL;
    }

    public List<ActivityResource> getResources() {
        return Resources;
    }

    public boolean getSelected() {
        return Selected;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getTargetContent() {
        return TargetContent;
    }

    public String getTargetType() {
        return TargetType;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public String getValue() {
        return Value;
    }

    // Uses the first resource with a non-empty URL as the picture URL.
    public void parseResourceList() {
        // A null list leaves picURL untouched, and so does a list whose URLs are all null or
        // empty, so any earlier value survives. For example, resources with URLs empty, null,
        // a.jpg, b.jpg give a.jpg.
        if (Resources != null) {
            for (ActivityResource resource : Resources) {
                // TextUtils.isEmpty counts both null and zero-length strings as empty, so both are
                // skipped.
                if (!TextUtils.isEmpty(resource.getUrl())) {
                    picURL = resource.getUrl();
                    // The break keeps the first match; without it, the last non-empty URL would
                    // win.
                    break;
                }
            }
        }
    }

    public void setActived(boolean Actived) {
        this.Actived = Actived;
    }

    public void setActivityType(String ActivityType) {
        this.ActivityType = ActivityType;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public void setField(String Field) {
        this.Field = Field;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public void setResources(List<ActivityResource> Resources) {
        this.Resources = Resources;
    }

    public void setSelected(boolean Selected) {
        this.Selected = Selected;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public void setTargetContent(String TargetContent) {
        this.TargetContent = TargetContent;
    }

    public void setTargetType(String TargetType) {
        this.TargetType = TargetType;
    }

    public void setUpdatedBy(String UpdatedBy) {
        this.UpdatedBy = UpdatedBy;
    }

    public void setUpdatedDate(String UpdatedDate) {
        this.UpdatedDate = UpdatedDate;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
