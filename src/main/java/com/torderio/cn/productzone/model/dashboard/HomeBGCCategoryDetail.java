/*
 * Holds an article id, a title and an image link as mutable strings for one category detail entry.
 */
package com.torderio.cn.productzone.model.dashboard;

import java.io.Serializable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Extends DBFlow's BaseModel and implements Serializable, so an instance can be saved locally
 * through inherited calls and also passed whole between components.
 */
public class HomeBGCCategoryDetail extends BaseModel implements Serializable {
    private String articleId;
    private String title;
    private String imageUrl;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
