/*
 * Extends BaseResponse and adds a read-only int followsStatus, default 0, and a boolean result.
 */
package com.torderio.cn.productzone.model.friends;

import com.torderio.cn.productzone.model.BaseResponse;

public class UserRelationShipResponse extends BaseResponse {
    private int followsStatus;
    private boolean result;

    public int getFollowsStatus() {
        return followsStatus;
    }

    public boolean isResult() {
        return result;
    }
}
