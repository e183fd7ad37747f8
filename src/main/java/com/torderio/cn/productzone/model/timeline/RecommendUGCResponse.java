/*
 * Response carrying a list of article id strings; the accessors call it articleIds while the
 * stored field is named list.
 */
package com.torderio.cn.productzone.model.timeline;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.util.List;

public class RecommendUGCResponse extends BaseResponseDto{

    private List<String> list;

    public List<String> getArticleIds() {
        return list;
    }

    public void setArticleIds(List<String> articleIds) {
        this.list = articleIds;
    }
}
