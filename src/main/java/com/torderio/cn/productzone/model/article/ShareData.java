/*
 * Holds three mutable strings (description, icon and title), each with a getter and a setter. None
 * of them is validated or given a default, so each reads null until set.
 */
package com.torderio.cn.productzone.model.article;

public class ShareData {
    private String description;
    private String icon;
    private String title;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
