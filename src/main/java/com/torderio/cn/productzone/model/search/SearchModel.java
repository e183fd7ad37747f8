/*
 * One search result row holding an int type, an Article and an ActivityInfo. The constructor sets
 * all three at once and there are no setters, so the values do not change after creation. Either
 * reference may be null if passed that way.
 */
package com.torderio.cn.productzone.model.search;

import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;

public class SearchModel {
    private ActivityInfo activityInfo;
    private Article article;
    private int type;

    public SearchModel(int type, Article article, ActivityInfo activityInfo) {
        this.type = type;
        this.article = article;
        this.activityInfo = activityInfo;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public Article getArticle() {
        return article;
    }

    public int getType() {
        return type;
    }
}
