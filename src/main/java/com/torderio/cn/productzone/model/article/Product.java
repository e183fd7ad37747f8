package com.torderio.cn.productzone.model.article;

import java.io.Serializable;

public class Product {
    private Serializable id;

    public Serializable getId() {
        return id;
    }
}
