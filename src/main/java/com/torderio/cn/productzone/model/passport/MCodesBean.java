/*
 * One code entry with its creation date, status, type, last updater and an attached CusProfile.
 * Access differs by field: code and cusProfile can be read and written, createdDate, status and
 * updatedBy can only be read, and type can only be written. So a type set here cannot be read back
 * through this class.
 */
package com.torderio.cn.productzone.model.passport;

import com.torderio.cn.productzone.model.friends.CusProfile;

public class MCodesBean {
    private String code;
    private String createdDate;
    private CusProfile cusProfile;
    private int status;
    private int type;
    private String updatedBy;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public CusProfile getCusProfile() {
        return cusProfile;
    }

    public void setCusProfile(CusProfile cusProfile) {
        this.cusProfile = cusProfile;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setType(int type) {
        this.type = type;
    }
}
