/*
 * Request that names one article by its id and carries a single boolean top flag, adding just
 * these two fields to the base request.
 */
package com.torderio.cn.productzone.model.activity;

import com.torderio.cn.productzone.model.BaseRequest;

public class SetArticleSelectionTopRequest extends BaseRequest {

    private String articleId;
    private boolean isTop;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }


    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
