/*
 * Serializable summary of one finished video session: calorie and time as text, titles, the
 * category and video ids, and a map of content entries. It can travel between Android components
 * as a whole. Nothing here computes or checks the values.
 */
package com.torderio.cn.productzone.model.sportvideo;

import java.util.LinkedHashMap;

import java.io.Serializable;

public class SportVideoShare implements Serializable {
    private String calorie;
    private String categoryId;
    /**
     * A LinkedHashMap keeps entries in insertion order, so iterating it returns them in the order
     * they were put, not sorted by the Integer key.
     */
    private LinkedHashMap<Integer,SportVideoShareContent> data;
    private String subTitle;
    private String time;
    private String title;
    private String videoId;

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public LinkedHashMap<Integer,SportVideoShareContent> getData() {
        return data;
    }

    public void setData(LinkedHashMap<Integer,SportVideoShareContent> data) {
        this.data = data;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
