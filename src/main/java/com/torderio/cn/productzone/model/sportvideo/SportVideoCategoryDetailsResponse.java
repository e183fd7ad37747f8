/*
 * Wraps a single SportVideoCategory in a response that also carries the fields of
 * BaseMetaDataResponse; category is null until it is set.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

public class SportVideoCategoryDetailsResponse extends BaseMetaDataResponse {

    private SportVideoCategory category;

    public SportVideoCategory getCategory() {
        return category;
    }

    public void setCategory(SportVideoCategory category) {
        this.category = category;
    }
}
