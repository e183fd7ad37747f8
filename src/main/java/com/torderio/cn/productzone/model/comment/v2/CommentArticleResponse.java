/*
 * Holds one page of CommentArticle items plus an offset string, both read-only here.
 */
package com.torderio.cn.productzone.model.comment.v2;

import java.util.List;

public class CommentArticleResponse {
    private List<CommentArticle> list;
    private String offset;

    public List<CommentArticle> getList() {
        return list;
    }

    public String getOffset() {
        return offset;
    }
}
