/*
 * Pairs a list of article ids with a separate total. Nothing here ties total to the list's size,
 * and the list stays null when absent.
 */
package com.torderio.cn.productzone.model.activity;

import java.util.List;

public class PersonalBgcResponse {

    private List<String> articleIds;
    private int total;

    public List<String> getArticleIds() {
        return articleIds;
    }

    public int getTotal() {
        return total;
    }

    public void setArticleIds(List<String> articleIds) {
        this.articleIds = articleIds;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
