/*
 * Carries one mutable id string with a getter and a setter.
 */
package com.torderio.cn.productzone.model.article;

public class UGCSetRecommendRequest {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
