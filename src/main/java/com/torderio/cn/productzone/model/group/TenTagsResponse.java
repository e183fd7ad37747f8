/*
 * Read-only response with an errorCode string and a list of strings.
 */
package com.torderio.cn.productzone.model.group;

import java.util.List;

public class TenTagsResponse {
    private String errorCode;
    private List<String> list;

    public String getErrorCode() {
        return errorCode;
    }

    public List<String> getList() {
        return list;
    }
}
