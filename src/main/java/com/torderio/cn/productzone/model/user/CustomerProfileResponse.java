/*
 * Holds a customer's profile as read from a JSON response through Gson, adding its fields to those
 * inherited from BaseResponseDto. Most values are stored exactly as received and returned by plain
 * getters and setters. Avatar URLs are built on request by passing the customer ID and a size
 * string to UserApi, not taken from the stored AvatarUrl field.
 */
package com.torderio.cn.productzone.model.user;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.api.UserApi;

public class CustomerProfileResponse extends BaseResponseDto {

    @SerializedName("AvatarUrl")
    private String AvatarUrl;
    private String BackgroundUrl;
    @SerializedName("ContactID")
    private String ContactID;
    @SerializedName("CustomerID")
    private String CustomerID;
    @SerializedName("DirectSellerID")
    private String DirectSellerID;
    private String Intro;
    @SerializedName("InviteCode")
    private String InviteCode;
    @SerializedName("NickName")
    private String NickName;
    @SerializedName("PhoneNumber")
    private String PhoneNumber;
    /**
     * Being a primitive int, Sex stays 0 when the key is absent from the JSON.
     */
    private int Sex;
    @SerializedName("SpecialDescription")
    private String SpecialDescription;
    @SerializedName("SpecialTitle")
    private String SpecialTitle;
    /**
     * The three counts are kept as strings and passed through unparsed, so callers must parse them
     * before doing arithmetic.
     */
    private String fansCount;
    private String followCount;
    private String postCount;
    /**
     * The annotation maps the capitalized key RegionCityID onto this lowerCamel field; like the
     * other two region IDs it defaults to 0 when the key is missing.
     */
    @SerializedName("RegionCityID")
    private int regionCityID;
    @SerializedName("RegionCountyID")
    private int regionCountyID;
    @SerializedName("RegionProvinceID")
    private int regionProvinceID;

    /**
     * Uses the fixed size "80x80", so getAvatarUrl() returns the same as getAvatarUrl("80x80").
     */
    public String getAvatarUrl() {
        return getAvatarUrl("80x80");
    }

    public String getBackgroundUrl() {
        return BackgroundUrl;
    }

    public String getContactID() {
        return ContactID;
    }

    public String getCustomerID() {
        return CustomerID;
    }

    public String getDirectSellerID() {
        return DirectSellerID;
    }

    public String getFansCount() {
        return fansCount;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getIntro() {
        return Intro;
    }

    public String getInviteCode() {
        return InviteCode;
    }

    public String getNickName() {
        return NickName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getPostCount() {
        return postCount;
    }

    public int getRegionCityID() {
        return regionCityID;
    }

    public int getRegionCountyID() {
        return regionCountyID;
    }

    public int getRegionProvinceID() {
        return regionProvinceID;
    }

    public int getSex() {
        return Sex;
    }

    public String getSpecialDescription() {
        return SpecialDescription;
    }

    public String getSpecialTitle() {
        return SpecialTitle;
    }

    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        BackgroundUrl = backgroundUrl;
    }

    public void setContactID(String contactID) {
        ContactID = contactID;
    }

    public void setCustomerID(String customerID) {
        CustomerID = customerID;
    }

    public void setDirectSellerID(String directSellerID) {
        DirectSellerID = directSellerID;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public void setRegionCityID(int regionCityID) {
        this.regionCityID = regionCityID;
    }

    public void setRegionCountyID(int regionCountyID) {
        this.regionCountyID = regionCountyID;
    }

    public void setRegionProvinceID(int regionProvinceID) {
        this.regionProvinceID = regionProvinceID;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setSpecialDescription(String specialDescription) {
        SpecialDescription = specialDescription;
    }

    public void setSpecialTitle(String specialTitle) {
        SpecialTitle = specialTitle;
    }

    /**
     * Builds the URL from getCustomerID() through UserApi, so the result depends on CustomerID
     * being set, and setAvatarUrl has no effect on what this returns.
     */
    public String getAvatarUrl(String size) {
        return UserApi.getInstance().getAvatarUrl(getCustomerID(),size);
    }
}
