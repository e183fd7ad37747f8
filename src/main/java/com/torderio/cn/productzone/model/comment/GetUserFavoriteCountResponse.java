/*
 * Response holding a favorite count read from the JSON key "Count". The count stays 0 when that
 * key is absent.
 */
package com.torderio.cn.productzone.model.comment;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class GetUserFavoriteCountResponse extends BaseResponseDto {

    @SerializedName("Count")
    private int Count;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
