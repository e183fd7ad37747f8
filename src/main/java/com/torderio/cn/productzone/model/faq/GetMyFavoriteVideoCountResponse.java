/*
 * Holds one count with no @SerializedName, so Gson matches the JSON key "favoriteCount" exactly by
 * field name.
 */
package com.torderio.cn.productzone.model.faq;

public class GetMyFavoriteVideoCountResponse {

    private int favoriteCount;

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
}
