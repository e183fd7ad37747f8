/*
 * Holds a boxed completed flag, which stays null when never set.
 */
package com.torderio.cn.productzone.model.faq;

public class FAQSetResourceUploadCompleteResponse {
    private Boolean completed;

    public Boolean getCompleted() {
        return completed;
    }
}
