/*
 * Total count and a raw List whose element type is unchecked, so callers must cast each element.
 */
package com.torderio.cn.productzone.model.article;

import java.util.List;

public class ArticleShareTop5Response {
    private int total;
    private List list;

    public int getTotal() {
        return total;
    }

    public List getList() {
        return list;
    }
}
