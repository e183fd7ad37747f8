/*
 * Holds a banner background image link, a description and a tag image link. All three are
 * read-only here and null until filled.
 */
package com.torderio.cn.productzone.model.dashboard;

public class HomeWeekRecommendBanners {
    private String bannerBgUrl;
    private String description;
    private String tagImgUrl;

    public String getBannerBgUrl() {
        return bannerBgUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getTagImgUrl() {
        return tagImgUrl;
    }
}
