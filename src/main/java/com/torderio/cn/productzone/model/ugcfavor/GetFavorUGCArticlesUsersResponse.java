/*
 * Response wrapping a list of per-article favour records, read from the JSON key list and stored
 * by reference.
 */
package com.torderio.cn.productzone.model.ugcfavor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFavorUGCArticlesUsersResponse extends BaseJavaResponse {

    @SerializedName(value = "list")
    private List<UGCArticleFavor> list;

    public List<UGCArticleFavor> getList() {
        return list;
    }

    public void setList(List<UGCArticleFavor> list) {
        this.list = list;
    }
}
