/*
 * Wraps the users who liked BGC content. Gson fills the field list from the JSON key users, so the
 * annotation, not the field name, must match the response.
 */
package com.torderio.cn.productzone.model.bgcfavor;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.ugcfavor.BaseJavaResponse;

import java.util.List;

/**
 * GetFavorBGCUserListResponse
 * 用户BGC的赞列表
 */
public class GetFavorBGCUserListResponse extends BaseJavaResponse {

    @SerializedName("users")
    private List<FavorBGCUser> list;

    public List<FavorBGCUser> getList() {
        return list;
    }

    public void setList(List<FavorBGCUser> list) {
        this.list = list;
    }
}
