/*
 * Request for a comment with content text, an id and a list of resource strings. content and the
 * resources can be read back; id is write-only.
 */
package com.torderio.cn.productzone.model.group;

import java.util.List;

public class PostCardCommentRequest {
    private List<String> commentResources;
    private String content;
    private String id;

    public List<String> getCommentResources() {
        return commentResources;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setCommentResources(List<String> commentResources) {
        this.commentResources = commentResources;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }
}
