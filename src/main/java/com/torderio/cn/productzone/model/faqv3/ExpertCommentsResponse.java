/*
 * Read-only page of results: a list of RatesBean plus a MetaData object from the parent model
 * package.
 */
package com.torderio.cn.productzone.model.faqv3;

import com.torderio.cn.productzone.model.MetaData;

import java.util.List;

public class ExpertCommentsResponse {
    private List<RatesBean> rates;
    private MetaData metaData;

    public List<RatesBean> getRates() {
        return rates;
    }

    public MetaData getMetaData() {
        return metaData;
    }
}
