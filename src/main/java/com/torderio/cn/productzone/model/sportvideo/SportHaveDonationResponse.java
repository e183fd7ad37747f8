/*
 * Holds a flag for whether a donation was made, plus an int coin count; it is Serializable, so
 * default serialization writes both fields.
 */
package com.torderio.cn.productzone.model.sportvideo;

import java.io.Serializable;

/**
 * 运动数据保存和是否数据捐赠
 */

public class SportHaveDonationResponse implements Serializable {

    /** 是否捐赠 */
    private boolean haveDonation;

    /**
     * Defaults to 0 if the value is never set.
     */
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public boolean isHaveDonation() {
        return haveDonation;
    }

    public void setHaveDonation(boolean haveDonation) {
        this.haveDonation = haveDonation;
    }
}
