/*
 * Plain mutable holder for one profile record, with a getter and setter per field that store and
 * return values without checks or copies. Nothing ties the fields together, so any subset may be
 * filled while the rest stay null for strings or false for the two flags.
 */
package com.torderio.cn.productzone.model.friends;

public class LuaCusProfile {
    /**
     * Fields keep capitalized names and carry no serialization annotations. Any mapper that keys
     * on field names as written therefore expects keys such as AvatarUrl and IsAdmin, and renaming
     * a field changes that key.
     */
    private String AvatarUrl;
    private String CustomerId;
    private String InviteCode;
    private boolean IsAdmin;
    private boolean IsHonor;
    private String NickName;
    private String PhoneNumber;
    /**
     * The three region IDs are independent strings with no cross-check among them; each setter
     * replaces only its own field.
     */
    private String RegionCityID;
    private String RegionCountyID;
    private String RegionProvinceID;
    private String SpecialDescription;
    private String SpecialTitle;
    private String UnionId;

    public String getAvatarUrl() {
        return this.AvatarUrl;
    }

    public String getCustomerId() {
        return this.CustomerId;
    }

    public String getInviteCode() {
        return this.InviteCode;
    }

    public String getNickName() {
        return this.NickName;
    }

    public String getPhoneNumber() {
        return this.PhoneNumber;
    }

    public String getRegionCityID() {
        return this.RegionCityID;
    }

    public String getRegionCountyID() {
        return this.RegionCountyID;
    }

    public String getRegionProvinceID() {
        return this.RegionProvinceID;
    }

    public String getSpecialDescription() {
        return this.SpecialDescription;
    }

    public String getSpecialTitle() {
        return this.SpecialTitle;
    }

    public String getUnionId() {
        return this.UnionId;
    }

    /**
     * The two flags use bean naming isAdmin/setAdmin and isHonor/setHonor, so bean-based tools see
     * properties named admin and honor rather than IsAdmin and IsHonor.
     */
    public boolean isAdmin() {
        return this.IsAdmin;
    }

    public boolean isHonor() {
        return this.IsHonor;
    }

    public void setAdmin(boolean admin) {
        this.IsAdmin = admin;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.AvatarUrl = avatarUrl;
    }

    public void setCustomerId(String customerId) {
        this.CustomerId = customerId;
    }

    public void setHonor(boolean honor) {
        this.IsHonor = honor;
    }

    public void setInviteCode(String inviteCode) {
        this.InviteCode = inviteCode;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.PhoneNumber = phoneNumber;
    }

    public void setRegionCityID(String regionCityID) {
        this.RegionCityID = regionCityID;
    }

    public void setRegionCountyID(String regionCountyID) {
        this.RegionCountyID = regionCountyID;
    }

    public void setRegionProvinceID(String regionProvinceID) {
        this.RegionProvinceID = regionProvinceID;
    }

    public void setSpecialDescription(String specialDescription) {
        this.SpecialDescription = specialDescription;
    }

    public void setSpecialTitle(String specialTitle) {
        this.SpecialTitle = specialTitle;
    }

    public void setUnionId(String unionId) {
        this.UnionId = unionId;
    }
}
