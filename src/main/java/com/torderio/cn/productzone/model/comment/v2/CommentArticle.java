package com.torderio.cn.productzone.model.comment.v2;

import java.io.Serializable;

import java.util.List;

public class CommentArticle extends BaseComment implements Serializable {
    private String article_id;
    private List<CommentChild> children;
    private int children_count;
    private String content;
    private String created_at;
    private String display_name;
    private String id;
    private String user_id;

    public String getArticle_id() {
        return article_id;
    }

    public List<CommentChild> getChildren() {
        return children;
    }

    public int getChildren_count() {
        return children_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
