/*
 * Adds a list of GroupNotice entries to BaseMetaDataResponse. The getter returns the stored list
 * itself, or null if it was never set.
 */
package com.torderio.cn.productzone.model.group.dashboard;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class GroupNoticeResponse extends BaseMetaDataResponse {

    private List<GroupNotice> list;

    public List<GroupNotice> getList() {
        return list;
    }

    public void setList(List<GroupNotice> list) {
        this.list = list;
    }
}
