/*
 * Returns the article id strings for a label together with a MetaData value; both are read-only
 * and null until filled.
 */
package com.torderio.cn.productzone.model.label;

import com.torderio.cn.productzone.model.MetaData;

import java.util.List;

public class QueryArticleByLabelResponse {
    private List<String> ids;
    private MetaData _metaData;

    public List<String> getIds() {
        return ids;
    }

    public MetaData get_metaData() {
        return _metaData;
    }
}
