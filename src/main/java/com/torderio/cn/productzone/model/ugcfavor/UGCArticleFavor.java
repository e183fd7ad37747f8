/*
 * One article's favour record for Gson, holding its id, a favour flag and the related user data,
 * each mapped to an explicitly named JSON key.
 */
package com.torderio.cn.productzone.model.ugcfavor;

import com.google.gson.annotations.SerializedName;

public class UGCArticleFavor {

    @SerializedName(value = "articleId")
    private String articleId;

    @SerializedName(value = "isFavor")
    private boolean isFavor;

    /**
     * Despite the plural name, this holds one UGCArticleFavorUser object, not a list.
     */
    @SerializedName(value = "users")
    private UGCArticleFavorUser users;

    public String getArticleId() {
        return articleId;
    }

    public boolean getIsFavor() {
        return isFavor;
    }

    public UGCArticleFavorUser getUsers() {
        return users;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setIsFavor(boolean isFavor) {
        this.isFavor = isFavor;
    }

    public void setUsers(UGCArticleFavorUser users) {
        this.users = users;
    }
}
