/*
 * Read-only label: a string id and title plus an int count that defaults to 0.
 */
package com.torderio.cn.productzone.model.faqv3;

public class LabelsBean {
    private int count;
    private String id;
    private String title;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
