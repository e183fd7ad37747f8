/*
 * Groups a titled list of SectionSubjectItem entries. The list field is named itemList, unlike the
 * items field in the sibling section classes.
 */
package com.torderio.cn.productzone.model.dashboard;

import java.util.List;

public class SectionSubject {
    private List<SectionSubjectItem> itemList;
    private String title;

    public List<SectionSubjectItem> getItemList() {
        return itemList;
    }

    public String getTitle() {
        return title;
    }
}
