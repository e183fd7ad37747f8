/*
 * A message record kept through DBFlow, with an int id, subject, body, image URL, a datetime held
 * as an unparsed string, and a read flag. Every field has a getter and setter, so a caller can
 * flip read on a loaded message and save it again through BaseModel.
 */
package com.torderio.cn.productzone.model.home;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class MessageResponse extends BaseModel {
    private int id;
    private String subject;
    private String content;
    private String imageUrl;
    private String datetime;
    private boolean read;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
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

    /**
     * Uses the get prefix for a boolean, so callers must call getRead() rather than isRead().
     */
    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
