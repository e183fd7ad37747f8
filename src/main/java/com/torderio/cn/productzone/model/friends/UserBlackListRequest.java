/*
 * Write-only request carrying a single userId, with no getter.
 */
package com.torderio.cn.productzone.model.friends;

public class UserBlackListRequest {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
