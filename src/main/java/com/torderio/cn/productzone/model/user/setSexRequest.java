/*
 * Extends BaseRequest with one int Sex value, which is 0 until setSex is called.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

public class setSexRequest extends BaseRequest {

    private int Sex;

    public int getSex() {
        return Sex;
    }

    public void setSex(int Sex) {
        this.Sex = Sex;
    }
}
