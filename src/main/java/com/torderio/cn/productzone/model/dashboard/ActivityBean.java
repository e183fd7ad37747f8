/*
 * Describes one dashboard activity item, extending BaseType and mapped by Gson from capitalized
 * JSON keys. Besides the ids and the name, it carries a display index, an image URI, a target type
 * with its content, and a title and URI declared at the end of the class.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseType;

public class ActivityBean extends BaseType{

    /**
     * ActivityId and Id are separate JSON keys and separate fields, and both are Strings.
     */
    @SerializedName("ActivityId")
    private String ActivityId;
    @SerializedName("ActivityType")
    private String ActivityType;
    @SerializedName("Description")
    private String Description;
    /**
     * Primitive int, so an item without a DisplayIndex key gets 0.
     */
    @SerializedName("DisplayIndex")
    private int DisplayIndex;
    /**
     * A String here, while AD keeps its Id as an int, so the two ids cannot be passed between the
     * classes without conversion.
     */
    @SerializedName("Id")
    private String Id;
    @SerializedName("Name")
    private String Name;
    @SerializedName("ShowImgURI")
    private String ShowImgURI;
    @SerializedName("TargetType")
    private String TargetType;
    @SerializedName("TargetContent")
    private String TargetContent;

    public String getActivityId() {
        return ActivityId;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public String getDescription() {
        return Description;
    }

    public int getDisplayIndex() {
        return DisplayIndex;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getShowImgURI() {
        return ShowImgURI;
    }

    public String getTargetContent() {
        return TargetContent;
    }

    public String getTargetType() {
        return TargetType;
    }

    /**
     * The parameter names are capitalized like the fields, so this. is needed; without it the
     * assignment would only rewrite the parameter.
     */
    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public void setActivityType(String ActivityType) {
        this.ActivityType = ActivityType;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setDisplayIndex(int DisplayIndex) {
        this.DisplayIndex = DisplayIndex;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setShowImgURI(String ShowImgURI) {
        this.ShowImgURI = ShowImgURI;
    }

    public void setTargetContent(String TargetContent) {
        this.TargetContent = TargetContent;
    }

    public void setTargetType(String TargetType) {
        this.TargetType = TargetType;
    }

    /**
     * These accessors come before the Title and URI fields at the end of the class; field order
     * does not affect the Gson mapping.
     */
    public String getTitle() {
        return Title;
    }

    public String getURI() {
        return URI;
    }

    /**
     * The parameter is lowercase, so assigning Title without this. still reaches the field.
     */
    public void setTitle(String title) {
        Title = title;
    }

    public void setURI(String URI) {
        this.URI = URI;
    }
    @SerializedName("Title")
    private String Title;
    @SerializedName("URI")
    private String URI;
}
