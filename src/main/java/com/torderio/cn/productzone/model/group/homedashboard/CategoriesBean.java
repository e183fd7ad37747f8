/*
 * A titled category holding a list of item id strings; both values are read-only here and may be
 * null.
 */
package com.torderio.cn.productzone.model.group.homedashboard;

import java.util.List;

public class CategoriesBean {
    private List<String> itemIds;
    private String title;

    public List<String> getItemIds() {
        return itemIds;
    }

    public String getTitle() {
        return title;
    }
}
