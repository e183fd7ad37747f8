/*
 * Read-only pair of a userId and a flag, read through isIsBlackUser.
 */
package com.torderio.cn.productzone.model.friends;

public class UserBlack {
    private boolean isBlackUser;
    private String userId;

    public boolean isIsBlackUser() {
        return isBlackUser;
    }

    public String getUserId() {
        return userId;
    }
}
