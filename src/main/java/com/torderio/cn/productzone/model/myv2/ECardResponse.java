/*
 * Holds the fields of an electronic card: names, ids, consultant code and level, contact handles,
 * image and template URLs, store status, a workshop address and two boolean flags. Every field is
 * a plain value behind one getter and setter pair, and the class computes and checks nothing.
 */
package com.torderio.cn.productzone.model.myv2;

/**
 * 我的电子名片返回
 */
public class ECardResponse {

    private String BackGroundTemplateUrl;
    private String ConsultantCode;
    private String ConsultantLevel;
    /**
     * ContactID is a long, unlike the String contact_id in MyCounselorInfo and RcCodeRequest, so
     * values moving between these beans need converting.
     */
    private long   ContactID;
    private String FirstName;
    private String HeadImageUrl;
    /**
     * Both booleans default to false, so a card whose flags were never set reads false for
     * IsEmployee and for IsTestBc.
     */
    private boolean IsEmployee;
    private boolean IsTestBc;
    private String LastName;
    private String PhoneNumber;
    private String QQ;
    private String Signature;
    private String StoreStatus;
    private String Wechat;
    private String WorkShopAddress;

    public String getBackGroundTemplateUrl() {
        return BackGroundTemplateUrl;
    }

    public void setBackGroundTemplateUrl(String BackGroundTemplateUrl) {
        this.BackGroundTemplateUrl = BackGroundTemplateUrl;
    }

    public String getConsultantCode() {
        return ConsultantCode;
    }

    public void setConsultantCode(String ConsultantCode) {
        this.ConsultantCode = ConsultantCode;
    }

    public String getConsultantLevel() {
        return ConsultantLevel;
    }

    public void setConsultantLevel(String ConsultantLevel) {
        this.ConsultantLevel = ConsultantLevel;
    }

    public long getContactID() {
        return ContactID;
    }

    public void setContactID(long ContactID) {
        this.ContactID = ContactID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getHeadImageUrl() {
        return HeadImageUrl;
    }

    public void setHeadImageUrl(String HeadImageUrl) {
        this.HeadImageUrl = HeadImageUrl;
    }

    /**
     * Under JavaBeans naming, isIsEmployee maps to the property name isEmployee rather than
     * IsEmployee. Tools that go through bean properties therefore see a name that differs from the
     * field.
     */
    public boolean isIsEmployee() {
        return IsEmployee;
    }

    public void setIsEmployee(boolean IsEmployee) {
        this.IsEmployee = IsEmployee;
    }

    public boolean isIsTestBc() {
        return IsTestBc;
    }

    public void setIsTestBc(boolean IsTestBc) {
        this.IsTestBc = IsTestBc;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = PhoneNumber;
    }

    /**
     * Under JavaBeans rules getQQ keeps the property name QQ, because its first two letters are
     * both upper case. By the same rules getContactID becomes contactID.
     */
    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public String getStoreStatus() {
        return StoreStatus;
    }

    public void setStoreStatus(String StoreStatus) {
        this.StoreStatus = StoreStatus;
    }

    public String getWechat() {
        return Wechat;
    }

    public void setWechat(String Wechat) {
        this.Wechat = Wechat;
    }

    public String getWorkShopAddress() {
        return WorkShopAddress;
    }

    public void setWorkShopAddress(String WorkShopAddress) {
        this.WorkShopAddress = WorkShopAddress;
    }
}
