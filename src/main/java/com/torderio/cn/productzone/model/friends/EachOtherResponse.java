/*
 * Read-only response holding a list of customer id strings.
 */
package com.torderio.cn.productzone.model.friends;

import java.util.List;

public class EachOtherResponse {
    private List<String> customerIds;

    public List<String> getCustomerIds() {
        return customerIds;
    }
}
