/*
 * Holds a list of GroupUserIdList entries plus inherited response metadata; the setter stores the
 * given list reference itself.
 */
package com.torderio.cn.productzone.model.group;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class GroupUserIdListResponse extends BaseMetaDataResponse {

    private List<GroupUserIdList> list;

    public List<GroupUserIdList> getList() {
        return list;
    }

    public void setList(List<GroupUserIdList> list) {
        this.list = list;
    }

}
