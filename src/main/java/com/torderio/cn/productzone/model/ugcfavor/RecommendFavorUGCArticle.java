/*
 * Serializable id with its favour time as a long, unlike the string time in FavorUGCArticle.
 */
package com.torderio.cn.productzone.model.ugcfavor;

import java.io.Serializable;

public class RecommendFavorUGCArticle implements Serializable {
    private long favorTime;
    private String id;

    public long getFavorTime() {
        return favorTime;
    }

    public String getId() {
        return id;
    }
}
