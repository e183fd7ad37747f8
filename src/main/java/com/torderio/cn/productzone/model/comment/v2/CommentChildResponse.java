/*
 * Holds one page of CommentChild items plus an offset string, both read-only here.
 */
package com.torderio.cn.productzone.model.comment.v2;

import java.util.List;

public class CommentChildResponse {
    private List<CommentChild> list;
    private String offset;

    public List<CommentChild> getList() {
        return list;
    }

    public String getOffset() {
        return offset;
    }
}
