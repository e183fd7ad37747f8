/*
 * Gson model for one dashboard section; @SerializedName maps each JSON key, some of them short or
 * snake-case, onto a differently named field. A section can carry an activity, lists of ads and
 * categories, two subjects and a group entry. There is no logic beyond the accessors. Any key
 * absent from the JSON leaves its object field null and id at 0.
 */
package com.torderio.cn.productzone.model.dashboard;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section {
    /**
     * The JSON key "group" fills groupRoles with a single SectionAD, not a list as "ads" does.
     */
    @SerializedName("group")
    private SectionAD groupRoles;
    /**
     * id is a primitive int, so a missing key reads as 0 rather than null.
     */
    @SerializedName("id")
    private int id;
    /**
     * subjectH5 and sectionSubjects share the SectionSubject type but come from the separate keys
     * "subjectH5" and "subject".
     */
    @SerializedName("subjectH5")
    private SectionSubject subjectH5;
    @SerializedName("title_image")
    private String titleImage;
    @SerializedName("activity")
    private SectionActivity sectionActivity;
    /**
     * The "ads" and "categories" arrays each become a List. Either one stays null when its key is
     * absent.
     */
    @SerializedName("ads")
    private List<SectionAD> sectionADList;
    @SerializedName("categories")
    private List<SectionCategory> sectionCategoryList;
    @SerializedName("subject")
    private SectionSubject sectionSubjects;

    public SectionAD getGroupRoles() {
        return this.groupRoles;
    }

    public int getId() {
        return this.id;
    }

    public List<SectionAD> getSectionADList() {
        return this.sectionADList;
    }

    public SectionActivity getSectionActivity() {
        return this.sectionActivity;
    }

    public List<SectionCategory> getSectionCategoryList() {
        return this.sectionCategoryList;
    }

    public SectionSubject getSectionSubjects() {
        return this.sectionSubjects;
    }

    public SectionSubject getSubjectH5() {
        return this.subjectH5;
    }

    public String getTitleImage() {
        return this.titleImage;
    }

    public void setGroupRoles(SectionAD groupRoles) {
        this.groupRoles = groupRoles;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSectionADList(List<SectionAD> sectionADList) {
        this.sectionADList = sectionADList;
    }

    public void setSectionActivity(SectionActivity sectionActivity) {
        this.sectionActivity = sectionActivity;
    }

    public void setSectionCategoryList(List<SectionCategory> sectionCategoryList) {
        this.sectionCategoryList = sectionCategoryList;
    }

    public void setSectionSubjects(SectionSubject sectionSubjects) {
        this.sectionSubjects = sectionSubjects;
    }

    public void setSubjectH5(SectionSubject subjectH5) {
        this.subjectH5 = subjectH5;
    }

    /**
     * The parameter is named after the JSON key, but the value is stored in titleImage.
     */
    public void setTitleImage(String title_image) {
        this.titleImage = title_image;
    }
}
