/*
 * Read-only response carrying one boolean result, which is false when unset.
 */
package com.torderio.cn.productzone.model.friends;

public class FollowUserResponse {
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
