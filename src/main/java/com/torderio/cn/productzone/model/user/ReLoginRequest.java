/*
 * Request carrying a refresh_token for signing in again, on top of whatever BaseRequest supplies.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

public class ReLoginRequest extends BaseRequest {
    public String refresh_token;

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
