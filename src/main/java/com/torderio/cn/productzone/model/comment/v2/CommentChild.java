/*
 * Adds to BaseComment the target of a reply: the replied-to value plus the display name and user
 * id shown for that person.
 */
package com.torderio.cn.productzone.model.comment.v2;

public class CommentChild extends BaseComment{

    /**
     * No SerializedName annotations here, so any reflective JSON mapping uses these snake_case
     * field names as keys, and renaming a field changes its key.
     */
    private String reply_to;

    //回复人名字
    private String reply_to_display_name;
    /**
     * Travels together with reply_to_display_name above; each is set on its own, so one may be
     * null while the other is filled.
     */
    private String reply_to_display_user_id;

    public String getReply_to() {
        return reply_to;
    }

    public String getReply_to_display_name() {
        return reply_to_display_name;
    }

    public String getReply_to_display_user_id() {
        return reply_to_display_user_id;
    }

    public void setReply_to(String reply_to) {
        this.reply_to = reply_to;
    }

    public void setReply_to_display_name(String reply_to_display_name) {
        this.reply_to_display_name = reply_to_display_name;
    }

    public void setReply_to_display_user_id(String reply_to_display_user_id) {
        this.reply_to_display_user_id = reply_to_display_user_id;
    }
}
