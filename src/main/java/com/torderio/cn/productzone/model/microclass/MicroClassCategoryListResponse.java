/*
 * Response that adds a list of MicroClass items to the fields of BaseMetaDataResponse; the list is
 * declared below its accessors and starts null.
 */
package com.torderio.cn.productzone.model.microclass;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

public class MicroClassCategoryListResponse extends BaseMetaDataResponse {

    public List<MicroClass> getList() {
        return list;
    }

    public void setList(List<MicroClass> list) {
        this.list = list;
    }

    private List<MicroClass> list;
}
