/*
 * Request holding one resourceId string, which has both a getter and a setter.
 */
package com.torderio.cn.productzone.model.faq;

public class FAQSetResourceUploadCompleteRequest {
    private String resourceId;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
