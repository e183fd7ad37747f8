/*
 * Read-only page of group members: a list of GroupUser plus a MetaData object.
 */
package com.torderio.cn.productzone.model.group;

import com.torderio.cn.productzone.model.MetaData;

import java.util.List;

public class GetGroupUsersResponse {
    private List<GroupUser> list;
    private MetaData metaData;

    public List<GroupUser> getList() {
        return list;
    }

    public MetaData getMetaData() {
        return metaData;
    }
}
