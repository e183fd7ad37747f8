package com.torderio.cn.productzone.model.group;

public class GroupBgcCatalog {
    private String catId;
    private String catName;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
