/*
 * Mutable, serializable customer profile that extends DBFlow's BaseModel, the base class that
 * gives a model its own save, update and delete calls. It holds identity and contact strings, role
 * and status flags, follow counts, region ids and display fields. Most fields have a getter and a
 * setter. avatarUrlFromNet, consultantLevel, directSellerId, firstName, invitationCode, lastName
 * and sex have only getters, so they are never set through this class.
 */
package com.torderio.cn.productzone.model.friends;

import java.io.Serializable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CusProfile extends BaseModel implements Serializable {
    /**
     * customerId, contactId and loginUserID are independent strings; nothing here ties one to
     * another or checks that they match.
     */
    private String customerId;
    private String contactId;
    private String nickName;
    private String avatarUrl;
    private String inviteCode;
    private String phoneNumber;
    private String unionId;
    private boolean hasPassword;
    private long joinTime;
    private String userType;
    private String specialTitle;
    private String specialDescription;
    /**
     * createdDate and updatedDate are strings while joinTime is a long, so the two kinds of time
     * cannot be compared directly.
     */
    private String createdDate;
    private String updatedDate;
    private boolean admin;
    private String role;
    /**
     * Unlike the other fields, this one starts with a capital letter; getHonor and setHonor still
     * map to it.
     */
    private boolean Honor;
    private String loginUserID;
    /**
     * follow and followBy are plain int counts that default to 0. Their setters accept any int,
     * negatives included.
     */
    private int follow;
    private int followBy;
    /**
     * Region ids are ints, so each reads as 0 when no region was set.
     */
    private int regionProvinceID;
    private int regionCityID;
    private int regionCountyID;
    /**
     * This flag is separate from the follow count, and nothing here keeps the two consistent.
     */
    private boolean hasFollow;
    /**
     * Kept apart from avatarUrl; setAvatarUrl does not change this field.
     */
    private String avatarUrlFromNet;
    private String consultantLevel;
    private String directSellerId;
    private boolean enableShowDot;
    private String firstName;
    /**
     * A different field from inviteCode. inviteCode has a setter while this one has only a getter,
     * so setting one leaves the other unchanged.
     */
    private String invitationCode;
    private String lastName;
    private String remarkName;
    /**
     * A primitive int, so an absent value reads as 0. GroupUser instead boxes sex as an Integer,
     * so there it can be null.
     */
    private int sex;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * Boolean getters here use the get prefix (getHasPassword, getAdmin, getHonor, getHasFollow);
     * enableShowDot is the exception and uses isEnableShowDot.
     */
    public boolean getHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSpecialTitle() {
        return specialTitle;
    }

    public void setSpecialTitle(String specialTitle) {
        this.specialTitle = specialTitle;
    }

    public String getSpecialDescription() {
        return specialDescription;
    }

    public void setSpecialDescription(String specialDescription) {
        this.specialDescription = specialDescription;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public boolean getAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean getHonor() {
        return Honor;
    }

    /**
     * The parameter Honor shadows the field, so this.Honor is needed for the assignment to reach
     * the field.
     */
    public void setHonor(boolean Honor) {
        this.Honor = Honor;
    }

    public String getLoginUserID() {
        return loginUserID;
    }

    public void setLoginUserID(String loginUserID) {
        this.loginUserID = loginUserID;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getFollowBy() {
        return followBy;
    }

    public void setFollowBy(int followBy) {
        this.followBy = followBy;
    }

    public int getRegionProvinceID() {
        return regionProvinceID;
    }

    public void setRegionProvinceID(int regionProvinceID) {
        this.regionProvinceID = regionProvinceID;
    }

    public int getRegionCityID() {
        return regionCityID;
    }

    public void setRegionCityID(int regionCityID) {
        this.regionCityID = regionCityID;
    }

    public int getRegionCountyID() {
        return regionCountyID;
    }

    public void setRegionCountyID(int regionCountyID) {
        this.regionCountyID = regionCountyID;
    }

    public boolean getHasFollow() {
        return hasFollow;
    }

    public void setHasFollow(boolean hasFollow) {
        this.hasFollow = hasFollow;
    }

    public String getAvatarUrlFromNet() {
        return avatarUrlFromNet;
    }

    public String getConsultantLevel() {
        return consultantLevel;
    }

    public String getDirectSellerId() {
        return directSellerId;
    }

    public boolean isEnableShowDot() {
        return enableShowDot;
    }

    public void setEnableShowDot(boolean enableShowDot) {
        this.enableShowDot = enableShowDot;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getSex() {
        return sex;
    }
}
