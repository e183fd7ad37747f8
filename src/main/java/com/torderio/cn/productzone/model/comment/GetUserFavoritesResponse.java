/*
 * Holds a list of id strings, read-only here and null until it is filled.
 */
package com.torderio.cn.productzone.model.comment;

import java.util.List;

public class GetUserFavoritesResponse {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }
}
