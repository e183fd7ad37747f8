/*
 * Read-only holder of one uri string, which is null when never set.
 */
package com.torderio.cn.productzone.model.faqv3;

public class ResourcesBean {
    private String uri;

    public String getUri() {
        return uri;
    }
}
