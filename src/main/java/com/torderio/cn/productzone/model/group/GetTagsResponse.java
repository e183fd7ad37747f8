/*
 * Read-only response wrapping a list of GroupTag items.
 */
package com.torderio.cn.productzone.model.group;

import java.util.List;

public class GetTagsResponse {
    private List<GroupTag> list;

    public List<GroupTag> getList() {
        return list;
    }
}
