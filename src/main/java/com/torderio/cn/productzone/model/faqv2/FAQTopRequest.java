/*
 * Write-only request carrying one selected flag, which defaults to false.
 */
package com.torderio.cn.productzone.model.faqv2;

public class FAQTopRequest {
    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
