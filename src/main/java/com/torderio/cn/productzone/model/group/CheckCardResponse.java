package com.torderio.cn.productzone.model.group;

import a.d.a.y.c_2;

import com.torderio.cn.productzone.model.BaseGroupMetaDataResponse;

import java.util.List;

/**
 *指定打卡集合接口返回
 */
public class CheckCardResponse extends BaseGroupMetaDataResponse {

    @c_2("list")
    private List<CheckCard> checkCards;

    public List<CheckCard> getCheckCards() {
        return checkCards;
    }

    public void setCheckCards(List<CheckCard> checkCards) {
        this.checkCards = checkCards;
    }
}
