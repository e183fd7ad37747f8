/*
 * Groups a titled list of SectionActivityItem entries. Both fields are read-only and may be null.
 */
package com.torderio.cn.productzone.model.dashboard;

import java.util.List;

public class SectionActivity {
    private List<SectionActivityItem> items;
    private String title;

    public List<SectionActivityItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
