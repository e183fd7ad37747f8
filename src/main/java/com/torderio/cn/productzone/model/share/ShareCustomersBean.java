/*
 * One customer entry with an id, a nickname and a creation date string, all read-only.
 */
package com.torderio.cn.productzone.model.share;

public class ShareCustomersBean {
    private String createdDate;
    private String customerId;
    private String nickName;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getNickName() {
        return nickName;
    }
}
