/*
 * Response holding a list of customer ids, null when absent.
 */
package com.torderio.cn.productzone.model.user;

import java.util.List;

public class QuerySpecialUsersResponse {
    private List<String> customerIds;

    public List<String> getCustomerIds() {
        return customerIds;
    }
}
