/*
 * Serializable pair of a user id and a display name. The name can be set but has no getter in this
 * class.
 */
package com.torderio.cn.productzone.model.article;

import java.io.Serializable;

public class FavoriteUserInfo implements Serializable {
    private String displayName;
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
