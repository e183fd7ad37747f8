/*
 * Response wrapping a list of favoured articles; the annotation names the JSON key list, which is
 * the same as the field name.
 */
package com.torderio.cn.productzone.model.ugcfavor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFavorUGCArticlesResponse extends BaseJavaResponse {

    @SerializedName(value = "list")
    private List<FavorUGCArticle> list;

    public List<FavorUGCArticle> getList() {
        return list;
    }

    public void setList(List<FavorUGCArticle> list) {
        this.list = list;
    }
}
