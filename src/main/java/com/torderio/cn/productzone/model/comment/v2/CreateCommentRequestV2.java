/*
 * Carries the values for posting a comment or a reply on top of BaseRequest: the article, the
 * text, the parent and reply target, the poster's display name and avatar, and a source tag. The
 * fields have no SerializedName annotations, so any reflective JSON mapping uses these snake_case
 * names verbatim as keys.
 */
package com.torderio.cn.productzone.model.comment.v2;

import com.torderio.cn.productzone.model.BaseRequest;

public class CreateCommentRequestV2 extends BaseRequest {

    /**
     * Every field except source has no initializer, so it stays null until its setter is called.
     */
    private String  article_id;
    private String content;
    private String parent_id;
    private String reply_to;
    /**
     * Defaults to "APP", so a request built without setSource still carries a source;
     * setSource(null) would clear it.
     */
    private String source= "APP";
    private String reply_to_display_name;
    private String reply_to_display_user_id;
    private String display_name;
    private String avatar_url;

    public String getArticle_id() {
        return article_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getContent() {
        return content;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getReply_to() {
        return reply_to;
    }

    public String getReply_to_display_name() {
        return reply_to_display_name;
    }

    public String getReply_to_display_user_id() {
        return reply_to_display_user_id;
    }

    public String getSource() {
        return source;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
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

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Prints every field except reply_to_display_user_id, so that value never shows in output
        // built from this string. A null field prints as the text null inside the quotes, for
        // example parent_id='null'.
        return "CreateCommentRequestV2{" +
                "article_id='" + article_id + '\'' +
                ", content='" + content + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", reply_to='" + reply_to + '\'' +
                ", source='" + source + '\'' +
                ", reply_to_display_name='" + reply_to_display_name + '\'' +
                ", display_name='" + display_name + '\'' +
                ", avatar_url='" + avatar_url + '\'' +
                '}';
    }
}
