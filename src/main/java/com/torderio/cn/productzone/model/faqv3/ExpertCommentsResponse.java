package com.torderio.cn.productzone.model.faqv3;

import java.util.List;

public class ExpertCommentsResponse {
    private List<RatesBean> rates;
    private String metaData;

    public List<RatesBean> getRates() {
        return rates;
    }

    public String getMetaData() {
        return metaData;
    }
}
