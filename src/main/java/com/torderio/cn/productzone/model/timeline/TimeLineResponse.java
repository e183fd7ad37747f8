/*
 * Response holding a list of article ids, null when absent.
 */
package com.torderio.cn.productzone.model.timeline;

import java.util.List;

public class TimeLineResponse {
    private List<String> articleIds;

    public List<String> getArticleIds() {
        return articleIds;
    }
}
