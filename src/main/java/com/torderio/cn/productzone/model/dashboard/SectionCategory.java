/*
 * Groups SectionCategoryItem entries under a category id and title. All three fields are read-only
 * and null until filled.
 */
package com.torderio.cn.productzone.model.dashboard;

import java.util.List;

public class SectionCategory {
    private String id;
    private String title;
    private List<SectionCategoryItem> items;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<SectionCategoryItem> getItems() {
        return items;
    }
}
