/*
 * Response carrying a list of MicroClassCategory on top of BaseMetaDataResponse. It is marked
 * Serializable without a serialVersionUID, so Java's default computed ID applies.
 */
package com.torderio.cn.productzone.model.microclass;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.io.Serializable;
import java.util.List;

public class MicroClassCategoryResponse extends BaseMetaDataResponse implements Serializable {

    public List<MicroClassCategory> getList() {
        return list;
    }

    public void setList(List<MicroClassCategory> list) {
        this.list = list;
    }

    private List<MicroClassCategory> list;

}
