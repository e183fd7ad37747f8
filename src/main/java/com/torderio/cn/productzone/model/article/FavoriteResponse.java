/*
 * Carries one favorite entry as plain mutable fields: all are strings except the int id, and none
 * is checked or given a default.
 */
package com.torderio.cn.productzone.model.article;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Extending DBFlow's BaseModel gives instances the inherited save and delete calls for the local
 * database.
 */
public class FavoriteResponse extends BaseModel {
    private int id;
    private String author;
    private String content;
    private String imageUrl;
    /**
     * datetime is kept as raw text, and nothing here parses it or checks its format.
     */
    private String datetime;
    private String role;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
