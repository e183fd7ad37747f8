/*
 * Holds one search result, mapped from JSON keys by Gson: the UGC and BGC article lists, the UGC
 * topic and BGC content activity lists, the Wenda FAQ list, and total counts for three sections.
 * Unlike SearchArticleCountResponse it has no field for the Wenda total count, so that total is
 * not read from this response.
 */
package com.torderio.cn.productzone.model.article;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.search.FaqSearchBean;

import java.util.List;

public class SearchArticleResponse extends BaseMetaDataResponse {

    /**
     * A list whose key is absent from the JSON stays null, so callers must check for null before
     * iterating.
     */
    @SerializedName("UGCArticles")
    private List<Article> UGCArticles;
    @SerializedName("BGCArticles")
    private List<Article> BGCArticles;
    /**
     * The totals are read from their own keys and are not derived from the lists, so a total need
     * not equal the size of the matching list.
     */
    @SerializedName("BgcArticleTotalCount")
    private int BgcArticleTotalCount;
    @SerializedName("UgcArticleTotalCount")
    private int UgcArticleTotalCount;
    @SerializedName("UgcTopicActivityTotalCount")
    private int UgcTopicActivityTotalCount;
    @SerializedName("UGCTopicActivities")
    private List<ActivityInfo> UGCTopicActivities;
    @SerializedName("BGCContentActivities")
    private List<ActivityInfo> BGCContentActivities;
    @SerializedName("WendaContents")
    private List<FaqSearchBean> WendaContents;

    /**
     * Getters hand back the stored list itself, so a caller that changes it changes this response.
     */
    public List<Article> getUGCArticles() {
        return UGCArticles;
    }

    public void setUGCArticles(List<Article> UGCArticles) {
        this.UGCArticles = UGCArticles;
    }

    public List<Article> getBGCArticles() {
        return BGCArticles;
    }

    public void setBGCArticles(List<Article> BGCArticles) {
        this.BGCArticles = BGCArticles;
    }

    public int getBgcArticleTotalCount() {
        return BgcArticleTotalCount;
    }

    public void setBgcArticleTotalCount(int BgcArticleTotalCount) {
        this.BgcArticleTotalCount = BgcArticleTotalCount;
    }

    public int getUgcArticleTotalCount() {
        return UgcArticleTotalCount;
    }

    public void setUgcArticleTotalCount(int UgcArticleTotalCount) {
        this.UgcArticleTotalCount = UgcArticleTotalCount;
    }

    public int getUgcTopicActivityTotalCount() {
        return UgcTopicActivityTotalCount;
    }

    public void setUgcTopicActivityTotalCount(int UgcTopicActivityTotalCount) {
        this.UgcTopicActivityTotalCount = UgcTopicActivityTotalCount;
    }

    public List<ActivityInfo> getUGCTopicActivities() {
        return UGCTopicActivities;
    }

    public void setUGCTopicActivities(List<ActivityInfo> UGCTopicActivities) {
        this.UGCTopicActivities = UGCTopicActivities;
    }

    public List<ActivityInfo> getBGCContentActivities() {
        return BGCContentActivities;
    }

    /**
     * WendaContents holds FaqSearchBean items rather than Article.
     */
    public List<FaqSearchBean> getWendaContents() {
        return WendaContents;
    }

    public void setBGCContentActivities(List<ActivityInfo> BGCContentActivities) {
        this.BGCContentActivities = BGCContentActivities;
    }

    public void setWendaContents(List<FaqSearchBean> wendaContents) {
        WendaContents = wendaContents;
    }
}
