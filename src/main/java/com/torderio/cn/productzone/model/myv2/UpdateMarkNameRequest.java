/*
 * Carries a customer id and the new remark name for it as two strings. Nothing checks either value
 * for null or blank.
 */
package com.torderio.cn.productzone.model.myv2;

public class UpdateMarkNameRequest {
    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getRemarkName() {
        return RemarkName;
    }

    public void setRemarkName(String remarkName) {
        RemarkName = remarkName;
    }

    private String CustomerId;
    private String RemarkName;

}
