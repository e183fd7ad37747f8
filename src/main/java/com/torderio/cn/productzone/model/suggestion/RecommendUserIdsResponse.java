/*
 * Response holding a list of customer ids, null when absent.
 */
package com.torderio.cn.productzone.model.suggestion;

import java.util.List;

public class RecommendUserIdsResponse {
    private List<String> customerIds;

    public List<String> getCustomerIds() {
        return customerIds;
    }
}
