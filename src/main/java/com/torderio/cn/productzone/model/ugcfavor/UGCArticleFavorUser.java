/*
 * A list of user ids with a total count that is stored apart from the list.
 */
package com.torderio.cn.productzone.model.ugcfavor;

import java.util.List;

public class UGCArticleFavorUser {
    private List<String> ids;
    private int totalCount;

    public List<String> getIds() {
        return ids;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
