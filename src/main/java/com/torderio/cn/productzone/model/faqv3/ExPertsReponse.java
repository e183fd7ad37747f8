/*
 * Read-only response wrapping a list of ExpertBean; it is null when absent.
 */
package com.torderio.cn.productzone.model.faqv3;

import java.util.List;

public class ExPertsReponse {
    private List<ExpertBean> experts;

    public List<ExpertBean> getExperts() {
        return experts;
    }
}
