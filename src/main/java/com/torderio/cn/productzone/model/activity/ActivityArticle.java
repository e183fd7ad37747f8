/*
 * Holds one activity-to-article record as Gson reads it from JSON or writes it back. Each
 * SerializedName fixes the exact capitalised key, so renaming a field leaves the wire format
 * unchanged. Dates and user fields stay as raw strings and are never parsed or checked here.
 * Absent keys leave strings null, flags false and the index 0.
 */
package com.torderio.cn.productzone.model.activity;

import com.google.gson.annotations.SerializedName;

public class ActivityArticle {

    /**
     * The activity and the article are both referenced only by their string ids, with no nested
     * objects.
     */
    @SerializedName("ActivityId")
    private String ActivityId;

    @SerializedName("ArticleId")
    private String ArticleId;

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("CreatedDate")
    private String CreatedDate;

    /**
     * Primitive int, so a missing DisplayIndex key reads as 0, the same as a real first position.
     */
    @SerializedName("DisplayIndex")
    private int DisplayIndex;

    @SerializedName("Id")
    private String Id;
    
    @SerializedName("IsOnLine")
    private boolean IsOnLine;

    @SerializedName("IsPublish")
    private boolean IsPublish;

    @SerializedName("IsTop")
    private boolean IsTop;

    /**
     * Set independently of IsTop; nothing here keeps the two consistent.
     */
    @SerializedName("TopDate")
    private String TopDate;

    @SerializedName("UpdatedBy")
    private String UpdatedBy;

    @SerializedName("UpdatedDate")
    private String UpdatedDate;

    /**
     * This is the only lower-case field, but its key is still Selected, so Gson matches it by the
     * annotation and not by the field name.
     */
    @SerializedName("Selected")
    private boolean selected;

    public String getActivityId() {
        return ActivityId;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public int getDisplayIndex() {
        return DisplayIndex;
    }

    public String getId() {
        return Id;
    }

    public String getTopDate() {
        return TopDate;
    }

    public String getUpdatedBy() {
        return UpdatedBy;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public boolean isIsOnLine() {
        return IsOnLine;
    }

    public boolean isIsPublish() {
        return IsPublish;
    }

    public boolean isIsTop() {
        return IsTop;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDisplayIndex(int displayIndex) {
        DisplayIndex = displayIndex;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setIsOnLine(boolean isOnLine) {
        IsOnLine = isOnLine;
    }

    public void setIsPublish(boolean isPublish) {
        IsPublish = isPublish;
    }

    public void setIsTop(boolean isTop) {
        IsTop = isTop;
    }

    public void setSelected(boolean selected) {
        // this. is needed because the parameter has the same name as the field; the other setters
        // avoid that by lower-casing the parameter.
        this.selected = selected;
    }

    public void setTopDate(String topDate) {
        TopDate = topDate;
    }

    public void setUpdatedBy(String updatedBy) {
        UpdatedBy = updatedBy;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }
}
