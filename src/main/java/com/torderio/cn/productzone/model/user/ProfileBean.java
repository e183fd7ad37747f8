/*
 * Holds one user's profile both as read from JSON and as a row in the local database. Gson fills
 * the fields, using the @SerializedName key where one is given. DBFlow's BaseModel, together with
 * the column constants in ProfileBean_Table, stores them. Most accessors just read or write one
 * field with no checks, so nulls and default zeroes pass through unchanged. getLargeAvatarUrl is
 * the exception: it builds a URL through UserApi from the customer ID instead of returning a
 * field.
 */
package com.torderio.cn.productzone.model.user;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.api.UserApi;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 *
 * Profile
 *
 */
public class ProfileBean extends BaseModel {
    @SerializedName("AvatarUrl")
    private String AvatarUrl; // 头像
    private String BackgroundUrl; // 背景图
    private String BirthDay; // 生日
    @SerializedName("ContactId")
    private String ContactId; // 联系人ID
    @SerializedName("CreatedDate")
    private String CreatedDate; // 创建时间
    @SerializedName("CustomerId")
    public String CustomerId; // 用户ID
    @SerializedName("Expiration")
    private String Expiration; // 过期时间
    /**
     * Read from the JSON key IsExpired but stored under the column name Expired in
     * ProfileBean_Table. toString prints it as IsExpired.
     */
    @SerializedName("IsExpired")
    private boolean Expired; // 是否过期
    private boolean HasAgreementSigned;
    @SerializedName("HasPassword")
    private boolean HasPassword; // 是否有密码
    private String Intro; // 简介
    @SerializedName("InviteCode")
    private String InviteCode; // 邀请码
    private boolean IsAdmin; // 是否是管理员
    @SerializedName("IsHonor")
    private boolean IsHonor; // 是否是荣誉达人
    @SerializedName("JoinTime")
    private long JoinTime; // 加入时间
    @SerializedName("NickName")
    private String NickName; // 昵称
    @SerializedName("PhoneNumber")
    private String PhoneNumber; //手机号码
    @SerializedName("RegionCityID")
    private String RegionCityID; // 城市
    @SerializedName("RegionCountyID")
    private String RegionCountyID; // 县
    @SerializedName("RegionProvinceID")
    private String RegionProvinceID; // 省份
    @SerializedName("Role")
    private String Role; // 角色
    /**
     * Stored as an int column (IntProperty in ProfileBean_Table). It reads 0 when nothing sets it.
     */
    private int Sex; // 性别
    @SerializedName("SpecialDescription")
    private String SpecialDescription; //!< 头衔描述
    @SerializedName("SpecialTitle")
    private String SpecialTitle; //!< 头衔名称
    private String StarRole; // 角色
    private String StarRoleExpiration; //头衔过期时间
    /**
     * Read from the JSON key IsStarRoleHintRead but stored in the column StarRoleHintRead. It
     * stays false unless the reply carries the key as true.
     */
    @SerializedName("IsStarRoleHintRead")
    private boolean StarRoleHintRead; //是否已阅读头衔过期信息
    @SerializedName("UnionId")
    private String UnionId;
    @SerializedName("UpdatedDate")
    private String UpdatedDate; // 更新时间
    /**
     * The only field with no column constant in ProfileBean_Table, so getProperty there rejects
     * the name UserRoles.
     */
    private List<String> UserRoles; // 用户角色
    @SerializedName("UserType")
    private String UserType; // 用户类型
    @SerializedName("Zodiac")
    private String Zodiac; // 生肖
    
    private int coinValue;//虚拟币余额值

    @SerializedName("UpdatedNicknameDate")
    private String updateNicknameDate; //上次修改昵称时间

    @SerializedName("CanUpdateNickname")
    private boolean canUpdateNickname = true; // 是否允许修改昵称
    
    public String getAvatarUrl() {
        return AvatarUrl;
    }
    
    public String getBackgroundUrl() {
        return BackgroundUrl;
    }
    
    public String getBirthDay() {
        return BirthDay;
    }
    
    public boolean getCanUpdateNickname() {
        return canUpdateNickname;
    }
    
    public int getCoinValue() {
        return coinValue;
    }
    
    public String getContactId() {
        return ContactId;
    }
    
    public String getCreatedDate() {
        return CreatedDate;
    }
    
    public String getCustomerId() {
        return CustomerId;
    }
    
    public String getExpiration() {
        return Expiration;
    }
    
    /**
     * Returns the flag read from IsExpired; it is not worked out from Expiration.
     */
    public boolean getExpired() {
        return Expired;
    }
    
    public boolean getHasAgreementSigned() {
        return HasAgreementSigned;
    }
    
    public boolean getHasPassword() {
        return HasPassword;
    }
    
    public String getIntro() {
        return Intro;
    }
    
    public String getInviteCode() {
        return InviteCode;
    }
    
    public boolean getIsAdmin() {
        return IsAdmin;
    }
    
    public boolean getIsHonor() {
        return IsHonor;
    }
    
    public long getJoinTime() {
        return JoinTime;
    }
    
    /**
     * Ignores the stored AvatarUrl and asks UserApi for a URL built from CustomerId and the fixed
     * size 326x326. The result therefore follows CustomerId, not setAvatarUrl.
     */
    public String getLargeAvatarUrl() {
        return UserApi.getInstance().getAvatarUrl(getCustomerId(), "326x326");
    }
    
    public String getNickName() {
        return NickName;
    }
    
    /**
     * Returns the same AvatarUrl as getAvatarUrl, the unsized counterpart of getLargeAvatarUrl.
     */
    public String getOriginalAvatarUrl() {
        return AvatarUrl;
    }
    
    public String getPhoneNumber() {
        return PhoneNumber;
    }
    
    public String getRegionCityID() {
        return RegionCityID;
    }
    
    public String getRegionCountyID() {
        return RegionCountyID;
    }
    
    public String getRegionProvinceID() {
        return RegionProvinceID;
    }
    
    public String getRole() {
        return Role;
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
    
    public String getStarRole() {
        return StarRole;
    }
    
    public String getStarRoleExpiration() {
        return StarRoleExpiration;
    }
    
    public boolean getStarRoleHintRead() {
        return StarRoleHintRead;
    }
    
    public String getUnionId() {
        return UnionId;
    }
    
    public String getUpdateNicknameDate() {
        return updateNicknameDate;
    }
    
    public String getUpdatedDate() {
        return UpdatedDate;
    }
    
    /**
     * Returns the stored list itself, so changes made through it alter this profile.
     */
    public List<String> getUserRoles() {
        return UserRoles;
    }
    
    public String getUserType() {
        return UserType;
    }
    
    public String getZodiac() {
        return Zodiac;
    }
    
    /**
     * Setters assign directly with no validation, so passing null clears a value.
     */
    public void setAvatarUrl(String avatarUrl) {
        AvatarUrl = avatarUrl;
    }
    
    public void setBackgroundUrl(String backgroundUrl) {
        BackgroundUrl = backgroundUrl;
    }
    
    public void setBirthDay(String birthDay) {
        BirthDay = birthDay;
    }
    
    public void setCanUpdateNickname(boolean canUpdateNickname) {
        this.canUpdateNickname = canUpdateNickname;
    }
    
    public void setCoinValue(int coinValue) {
        this.coinValue = coinValue;
    }
    
    public void setContactId(String contactId) {
        ContactId = contactId;
    }
    
    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }
    
    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }
    
    public void setExpiration(String expiration) {
        Expiration = expiration;
    }
    
    public void setExpired(boolean expired) {
        Expired = expired;
    }
    
    public void setHasAgreementSigned(boolean hasAgreementSigned) {
        HasAgreementSigned = hasAgreementSigned;
    }
    
    public void setHasPassword(boolean hasPassword) {
        HasPassword = hasPassword;
    }
    
    public void setIntro(String intro) {
        Intro = intro;
    }
    
    public void setInviteCode(String inviteCode) {
        InviteCode = inviteCode;
    }
    
    public void setIsAdmin(boolean isAdmin) {
        IsAdmin = isAdmin;
    }
    
    public void setIsHonor(boolean isHonor) {
        IsHonor = isHonor;
    }
    
    public void setJoinTime(long joinTime) {
        JoinTime = joinTime;
    }
    
    public void setNickName(String nickName) {
        NickName = nickName;
    }
    
    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }
    
    public void setRegionCityID(String regionCityID) {
        RegionCityID = regionCityID;
    }

    public void setRegionCountyID(String regionCountyID) {
        RegionCountyID = regionCountyID;
    }

    public void setRegionProvinceID(String regionProvinceID) {
        RegionProvinceID = regionProvinceID;
    }

    public void setRole(String role) {
        Role = role;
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

    public void setStarRole(String starRole) {
        StarRole = starRole;
    }

    public void setStarRoleExpiration(String starRoleExpiration) {
        StarRoleExpiration = starRoleExpiration;
    }

    public void setStarRoleHintRead(boolean starRoleHintRead) {
        StarRoleHintRead = starRoleHintRead;
    }

    public void setUnionId(String unionId) {
        UnionId = unionId;
    }

    public void setUpdateNicknameDate(String updateNicknameDate) {
        this.updateNicknameDate = updateNicknameDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }
    
    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getUserRoles.
     */
    public void setUserRoles(List<String> userRoles) {
        UserRoles = userRoles;
    }
    
    public void setUserType(String userType) {
        UserType = userType;
    }
    
    public void setZodiac(String zodiac) {
        Zodiac = zodiac;
    }
    
    @Override
    public String toString() {
        // Prints fifteen of the fields, not all of them, and wraps each value in single quotes,
        // even booleans and numbers. Expired appears under its JSON name IsExpired, and the last
        // two values go through their getters.
        return "ProfileBean{" +
                ", CustomerId='" + CustomerId + '\'' +
                ", ContactId='" + ContactId + '\'' +
                ", NickName='" + NickName + '\'' +
                ", AvatarUrl='" + AvatarUrl + '\'' +
                ", InviteCode='" + InviteCode + '\'' +
                ", PhoneNumber='" + PhoneNumber + '\'' +
                ", HasPassword='" + HasPassword + '\'' +
                ", JoinTime='" + JoinTime + '\'' +
                ", IsExpired='" + Expired + '\'' +
                ", Expiration='" + Expiration + '\'' +
                ", SpecialTitle='" + SpecialTitle + '\'' +
                ", SpecialDescription='" + SpecialDescription + '\'' +
                ", coinValue='" + coinValue + '\'' +
                ", updateNicknameDate='" + getUpdateNicknameDate() + '\'' +
                ", canUpdateNickname='" + getCanUpdateNickname() + '\'' +
                '}';
    }
}
