/*
 * Extends BaseRequest with a single BackgroundUrl string, and nothing here checks that the value
 * is a well-formed URL.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

public class setUserBgRequest extends BaseRequest {

    private String BackgroundUrl;

    public String getBackgroundUrl() {
        return BackgroundUrl;
    }

    public void setBackgroundUrl(String BackgroundUrl) {
        this.BackgroundUrl = BackgroundUrl;
    }
}
