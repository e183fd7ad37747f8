/*
 * Holds the total hit count of each search section (BGC articles, UGC articles, UGC topic
 * activities and Wenda contents) as plain ints. Gson fills the counts from JSON through the
 * @SerializedName keys, and callers read them back with the getters.
 */
package com.torderio.cn.productzone.model.article;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

/**
 * 用来存储各个Section查询的总count
 */
public class SearchArticleCountResponse extends BaseResponseDto {

    /**
     * Each JSON key must match exactly, case included; a key missing from the response leaves its
     * count at the int default of 0.
     */
    @SerializedName("BgcArticleTotalCount")
    private int BgcArticleTotalCount;
    @SerializedName("UgcArticleTotalCount")
    private int UgcArticleTotalCount;
    @SerializedName("UgcTopicActivityTotalCount")
    private int UgcTopicActivityTotalCount;
    @SerializedName("WendaContentTotalCount")
    private int WendaContentTotalCount;

    public int getBgcArticleTotalCount() {
        return BgcArticleTotalCount;
    }

    public int getUgcArticleTotalCount() {
        return UgcArticleTotalCount;
    }

    public int getUgcTopicActivityTotalCount() {
        return UgcTopicActivityTotalCount;
    }

    public int getWendaContentTotalCount() {
        return WendaContentTotalCount;
    }

    /**
     * Setters only store the value and check no range, so a negative count is kept as given.
     */
    public void setBgcArticleTotalCount(int bgcArticleTotalCount) {
        BgcArticleTotalCount = bgcArticleTotalCount;
    }

    public void setUgcArticleTotalCount(int ugcArticleTotalCount) {
        UgcArticleTotalCount = ugcArticleTotalCount;
    }

    public void setUgcTopicActivityTotalCount(int ugcTopicActivityTotalCount) {
        UgcTopicActivityTotalCount = ugcTopicActivityTotalCount;
    }

    public void setWendaContentTotalCount(int wendaContentTotalCount) {
        WendaContentTotalCount = wendaContentTotalCount;
    }
}
