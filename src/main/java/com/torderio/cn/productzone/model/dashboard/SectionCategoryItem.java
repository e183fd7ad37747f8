/*
 * Holds one category item's id, image link and title as read-only strings that are null until
 * filled.
 */
package com.torderio.cn.productzone.model.dashboard;

public class SectionCategoryItem {
    private String id;
    private String imgUrl;
    private String title;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
