/*
 * Holds one keyword string, read-only here and null until it is filled.
 */
package com.torderio.cn.productzone.model.dashboard;

public class SearchTerm {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
