package com.torderio.cn.productzone.model.label;

import java.util.List;

public class QueryArticleByLabelResponse {
    private List<String> ids;
    private String _metaData;

    public List<String> getIds() {
        return ids;
    }

    public String get_metaData() {
        return _metaData;
    }
}
