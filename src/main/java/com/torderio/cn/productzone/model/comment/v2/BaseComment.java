/*
 * Serializable base for comment records, with snake_case fields for the article, author, text,
 * time, source and parent. CommentArticle extends it and adds a child list and a count, so any
 * field added here is inherited there too.
 */
package com.torderio.cn.productzone.model.comment.v2;

import java.io.Serializable;

public class BaseComment implements Serializable {
    private String article_id;
    private String avatar_url;
    private String content;
    /**
     * created_at and source have getters but no setters, so no code in this class assigns them.
     * created_at stays a raw string and is never parsed into a date.
     */
    private String created_at;
    private String display_name;
    private String id;
    private String source;
    private String user_id;
    /**
     * parent_id is a plain string that refers to another id. Nothing here checks that it points at
     * an existing comment.
     */
    private String parent_id;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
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

    public String getSource() {
        return source;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
