/*
 * Response listing favorite states as ArticleFavorite entries under the JSON key "Favorites". It
 * pairs with GetUserFavoriteInfoRequest. The list stays null when the key is missing.
 */
package com.torderio.cn.productzone.model.comment;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

import java.util.List;

public class GetUserFavoriteInfoResponse extends BaseResponseDto {
    @SerializedName("Favorites")
    private List<ArticleFavorite> Favorites;

    public List<ArticleFavorite> getFavorites() {
        return Favorites;
    }

    public void setFavorites(List<ArticleFavorite> favorites) {
        Favorites = favorites;
    }

    @Override
    public String toString() {
        return "GetUserFavoriteInfoResponse{" +
                ", Favorites=" + Favorites +
                '}';
    }
}
