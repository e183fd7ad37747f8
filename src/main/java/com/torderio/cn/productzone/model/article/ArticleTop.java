/*
 * Response carrying two flags for an article, selection and top, next to the base metadata; both
 * stay false until they are set.
 */
package com.torderio.cn.productzone.model.article;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

public class ArticleTop extends BaseMetaDataResponse{
    private boolean IsSelection;
    private boolean IsTop;

    public boolean isSelection() {
        return IsSelection;
    }

    public void setSelection(boolean selection) {
        IsSelection = selection;
    }

    public boolean isTop() {
        return IsTop;
    }

    public void setTop(boolean top) {
        IsTop = top;
    }
}
