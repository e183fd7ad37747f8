package com.torderio.cn.productzone.model.group;

import java.util.List;

public class GetGroupUsersResponse {
    private List<GroupUser> list;
    private String metaData;

    public List<GroupUser> getList() {
        return list;
    }

    public String getMetaData() {
        return metaData;
    }
}
