/*
 * Gson fills these fields through SerializedName, mapping the keys "ResponseStatus" and
 * "FavoriteCount" with capitals and "result" in lower case. Renaming a Java field therefore leaves
 * the wire key unchanged. Every field has a getter and a setter.
 */
package com.torderio.cn.productzone.model.user;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.BaseResponse;
import com.torderio.cn.productzone.model.ResponseStatusBean;

/**
 * Base of most service responses: the ResponseStatus block, null on success, and the plain
 * result value some endpoints send.
 */
public class BaseResponseDto extends BaseResponse {

    /**
     * The key match is case-sensitive, so a lower-case "responseStatus" in the JSON would leave
     * this field null.
     */
    @SerializedName("ResponseStatus")
    private ResponseStatusBean responseStatus;

    @SerializedName("result")
    private String result;

    /**
     * An absent FavoriteCount key leaves 0, which cannot be told apart from a real count of zero.
     */
    @SerializedName("FavoriteCount")
    private int favoriteCount;

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
}
