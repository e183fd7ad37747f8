/*
 * Request body carrying one article id, null until set.
 */
package com.torderio.cn.productzone.model.ugcfavor;

public class UGCArticleLikeRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
