package com.torderio.cn.productzone.model.ugcfavor;

import a.d.a.y.c_2;

import java.util.List;

public class GetFavorUGCArticlesUsersResponse extends BaseJavaResponse {

    @c_2(value = "list")
    private List<UGCArticleFavor> list;

    /**
     * Returns the stored list itself, so callers' changes show up here. It is null until set.
     */
    public List<UGCArticleFavor> getList() {
        return list;
    }

    public void setList(List<UGCArticleFavor> list) {
        this.list = list;
    }
}
