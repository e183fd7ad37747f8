/*
 * Extends BaseComment with a list of child comments and a children_count int. The count is a
 * separate field, so it can differ from children.size().
 */
package com.torderio.cn.productzone.model.comment.v2;

import java.io.Serializable;

import java.util.List;

public class CommentArticle extends BaseComment implements Serializable {
    private List<CommentChild> children;
    private int children_count;

    public List<CommentChild> getChildren() {
        return children;
    }

    public int getChildren_count() {
        return children_count;
    }
}
