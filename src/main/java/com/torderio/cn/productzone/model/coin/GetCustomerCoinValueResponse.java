/*
 * Gson response that adds the customer's coin value, read from the JSON key "CoinValue", to the
 * fields of BaseResponseDto. When that key is absent the value stays 0.
 */
package com.torderio.cn.productzone.model.coin;

import com.google.gson.annotations.SerializedName;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

public class GetCustomerCoinValueResponse extends BaseResponseDto {
    @SerializedName("CoinValue")
    private int CoinValue;

    public int getCoinValue() {
        return CoinValue;
    }

    public void setCoinValue(int coinValue) {
        CoinValue = coinValue;
    }

    @Override
    public String toString() {
        return "GetCustomerCoinValueResponse{" +
                "CoinValue=" + CoinValue +
                '}';
    }
}
