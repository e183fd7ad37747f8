/*
 * Request body for buying a renewal product, adding only the product ID to the BaseRequest fields.
 */
package com.torderio.cn.productzone.model.passport;

import com.torderio.cn.productzone.model.BaseRequest;

/**
 * 购买续期产品request bean
 *  续期产品request
 */
public class PurchaseRenewalProductRequest extends BaseRequest {
    /**
     * Int ID, the same type as RenewalProductsBean's ID; reads 0 if never set.
     */
    private int RenewalProductID;

    public int getRenewalProductID() {
        return RenewalProductID;
    }

    public void setRenewalProductID(int RenewalProductID) {
        this.RenewalProductID = RenewalProductID;
    }
}
