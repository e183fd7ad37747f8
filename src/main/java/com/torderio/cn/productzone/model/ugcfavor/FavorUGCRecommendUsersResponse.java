/*
 * A total count plus one page of recommended entries; the total can exceed the list size.
 */
package com.torderio.cn.productzone.model.ugcfavor;

import java.util.List;

public class FavorUGCRecommendUsersResponse {
    private int totalCount;
    private List<RecommendFavorUGCArticle> users;

    public int getTotalCount() {
        return totalCount;
    }

    public List<RecommendFavorUGCArticle> getUsers() {
        return users;
    }
}
