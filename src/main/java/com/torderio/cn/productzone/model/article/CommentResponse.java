/*
 * Comment row extending the DBFlow BaseModel: an int id, author, role, image URL, time, title,
 * comment text and like and reply counts. Every field has a getter and a setter.
 */
package com.torderio.cn.productzone.model.article;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CommentResponse extends BaseModel {
    /**
     * An int id, unlike the String ids used by Article.
     */
    private int id;
    private String author;
    private String role;
    private String imageUrl;
    /**
     * Held as a String, so this class neither parses nor checks the time format.
     */
    private String commentTime;
    private String title;
    private String comment;
    /**
     * likedTimes and commentTimes are Strings rather than numbers, so incrementing them needs
     * parsing and reformatting.
     */
    private String likedTimes;
    private String commentTimes;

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

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLikedTimes() {
        return likedTimes;
    }

    public void setLikedTimes(String likedTimes) {
        this.likedTimes = likedTimes;
    }

    public String getCommentTimes() {
        return commentTimes;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }
}
