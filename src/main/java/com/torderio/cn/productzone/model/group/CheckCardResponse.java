/*
 * Extends BaseGroupMetaDataResponse with the JSON array under the key list, decoded element by
 * element into CheckCard objects, including their nested follow beans.
 */
package com.torderio.cn.productzone.model.group;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.model.BaseGroupMetaDataResponse;

import java.util.List;

/**
 *指定打卡集合接口返回
 */
public class CheckCardResponse extends BaseGroupMetaDataResponse {

    @SerializedName("list")
    private List<CheckCard> checkCards;

    public List<CheckCard> getCheckCards() {
        return checkCards;
    }

    public void setCheckCards(List<CheckCard> checkCards) {
        this.checkCards = checkCards;
    }
}
