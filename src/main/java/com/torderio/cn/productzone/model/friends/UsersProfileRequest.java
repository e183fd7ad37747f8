/*
 * Extends BaseRequest with a customer id field and four include flags. The flags are primitive
 * booleans, so each stays false unless its setter is called with true.
 */
package com.torderio.cn.productzone.model.friends;

import com.torderio.cn.productzone.model.BaseRequest;

public class UsersProfileRequest  extends BaseRequest{
    /**
     * CustomerIds is a single String, not a list, so several ids must be joined into one value by
     * the caller; the class neither splits nor checks it.
     */
    private String CustomerIds;
    private boolean IncludeConsultantLevel;
    private boolean IncludeDirectSellerId;
    private boolean IncludeInViteCode;
    private boolean IncludeRemarkName;

    public String getCustomerIds() {
        return this.CustomerIds;
    }

    public boolean isIncludeConsultantLevel() {
        return this.IncludeConsultantLevel;
    }

    public boolean isIncludeDirectSellerId() {
        return this.IncludeDirectSellerId;
    }

    /**
     * The accessor names keep the field's InVite capitalization, so bean-based tools see a
     * property named includeInViteCode.
     */
    public boolean isIncludeInViteCode() {
        return this.IncludeInViteCode;
    }

    public boolean isIncludeRemarkName() {
        return this.IncludeRemarkName;
    }

    public void setCustomerIds(String customerIds) {
        this.CustomerIds = customerIds;
    }

    public void setIncludeConsultantLevel(boolean includeConsultantLevel) {
        this.IncludeConsultantLevel = includeConsultantLevel;
    }

    public void setIncludeDirectSellerId(boolean includeDirectSellerId) {
        this.IncludeDirectSellerId = includeDirectSellerId;
    }

    public void setIncludeInViteCode(boolean includeInViteCode) {
        this.IncludeInViteCode = includeInViteCode;
    }

    public void setIncludeRemarkName(boolean includeRemarkName) {
        this.IncludeRemarkName = includeRemarkName;
    }
}
