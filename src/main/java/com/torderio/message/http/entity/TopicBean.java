package com.torderio.message.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A chat topic. The name's prefix tells its kind: "t.d" a direct chat, "t.g" a group, "t.r" a
 * chat room. lw_offset and hw_offset are the low and high offsets of its messages.
 */
public class TopicBean implements Serializable {

    private String name;
    private String title;
    private String icon;
    private String owner_id;
    private List<String> subs;
    private int lw_offset;
    private int hw_offset;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public List<String> getSubs() {
        return subs;
    }

    public void setSubs(List<String> subs) {
        this.subs = subs;
    }

    public int getLw_offset() {
        return lw_offset;
    }

    public int getHw_offset() {
        return hw_offset;
    }
}
