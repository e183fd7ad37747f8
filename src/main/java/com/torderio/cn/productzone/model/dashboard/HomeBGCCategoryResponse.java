/*
 * Holds the catalogs list of HomeBGCCategory items behind a plain getter and setter; the list
 * stays null until it is set.
 */
package com.torderio.cn.productzone.model.dashboard;

import java.util.List;

/**
 * Home BGC Catalogs Response
 * 
 */

public class HomeBGCCategoryResponse {
    private List<HomeBGCCategory> catalogs;

    public List<HomeBGCCategory> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<HomeBGCCategory> catalogs) {
        this.catalogs = catalogs;
    }
}
