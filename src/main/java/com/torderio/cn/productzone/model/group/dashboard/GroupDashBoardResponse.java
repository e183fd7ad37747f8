/*
 * Adds one CountsBean field, counts, to what BaseMetaDataResponse carries. It stays null until it
 * is set.
 */
package com.torderio.cn.productzone.model.group.dashboard;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

public class GroupDashBoardResponse extends BaseMetaDataResponse {

    private CountsBean counts;

    public CountsBean getCounts() {
        return counts;
    }

    public void setCounts(CountsBean counts) {
        this.counts = counts;
    }
}
