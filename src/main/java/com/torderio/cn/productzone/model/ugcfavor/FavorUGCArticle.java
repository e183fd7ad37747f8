/*
 * A favourited item's id with its favour time kept as a string.
 */
package com.torderio.cn.productzone.model.ugcfavor;

public class FavorUGCArticle {
    private String favorTime;
    private String id;

    public String getFavorTime() {
        return favorTime;
    }

    public String getId() {
        return id;
    }
}
