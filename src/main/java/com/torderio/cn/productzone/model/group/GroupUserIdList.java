/*
 * Read-only pair of a userId and a long readTime that defaults to 0.
 */
package com.torderio.cn.productzone.model.group;

public class GroupUserIdList {
    private long readTime;
    private String userId;

    public long getReadTime() {
        return readTime;
    }

    public String getUserId() {
        return userId;
    }
}
