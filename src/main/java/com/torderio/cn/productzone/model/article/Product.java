/*
 * Exposes a single id string, read-only here and null until it is filled.
 */
package com.torderio.cn.productzone.model.article;

public class Product {
    private String id;

    public String getId() {
        return id;
    }
}
