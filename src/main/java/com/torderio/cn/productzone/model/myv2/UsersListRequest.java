/*
 * Adds a list of customer id strings to what BaseRequest carries. The list is stored and returned
 * by reference and is null until set.
 */
package com.torderio.cn.productzone.model.myv2;

import com.torderio.cn.productzone.model.BaseRequest;

import java.util.List;

/**
 * 获取用户信息列表
 */
public class UsersListRequest extends BaseRequest {
    public List<String> getCustomerIds() {
        return CustomerIds;
    }

    public void setCustomerIds(List<String> customerIds) {
        CustomerIds = customerIds;
    }

    private List<String> CustomerIds;
}
