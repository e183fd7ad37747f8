/*
 * Response whose single count is read from the all-lowercase "favoritecount" key. If that key is
 * absent the int stays 0. It extends BaseResponseDto.
 */
package com.torderio.cn.productzone.model.faq;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class GetMyFavoriteFAQCountResponse extends BaseResponseDto {

    @SerializedName("favoritecount")
    private int favoritecount;

    public int getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(int favoritecount) {
        this.favoritecount = favoritecount;
    }
}
