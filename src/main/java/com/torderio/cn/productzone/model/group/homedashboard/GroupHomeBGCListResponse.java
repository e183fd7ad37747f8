/*
 * Wraps a list of CategoriesBean entries; the list is null until something fills the field.
 */
package com.torderio.cn.productzone.model.group.homedashboard;

import java.util.List;

public class GroupHomeBGCListResponse {
    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }
}
