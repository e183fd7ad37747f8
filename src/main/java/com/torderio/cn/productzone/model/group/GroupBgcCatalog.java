/*
 * Serializable, read-only catalog entry made of a catId and a catName, both strings.
 */
package com.torderio.cn.productzone.model.group;

import java.io.Serializable;

public class GroupBgcCatalog implements Serializable {
    private String catId;
    private String catName;

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }
}
