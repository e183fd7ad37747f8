/*
 * Carries a list of SportVideoCategory items alongside the fields of MetaData. The getter returns
 * the stored list itself rather than a copy, and the list is null until it is set.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.MetaData;

import java.util.List;

public class SportVideoCategoryResponse extends MetaData {
    private List<SportVideoCategory> categories;

    public List<SportVideoCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<SportVideoCategory> categories) {
        this.categories = categories;
    }
}
