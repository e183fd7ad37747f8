/*
 * Gathers four separately built parts for one customer: a profile, a relationship, the order
 * summary from RcCustomersResponse and the share counts from MyCustomerShareCountResponse. Nothing
 * here checks that the customer id in the order summary matches the one in the share counts, so
 * whoever assembles these must pair them correctly.
 */
package com.torderio.cn.productzone.model.myv2;

import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.friends.RelationShip;

import java.io.Serializable;

public class MyCustomerInfo implements Serializable {

    public CusProfile getCusProfile() {
        return cusProfile;
    }

    public RcCustomersResponse.CustomerInfosBean getCustomerBuyInfoBean() {
        return customerBuyInfoBean;
    }

    public RelationShip getRelationShip() {
        return relationShip;
    }

    public void setCusProfile(CusProfile cusProfile) {
        this.cusProfile = cusProfile;
    }

    public void setCustomerBuyInfoBean(RcCustomersResponse.CustomerInfosBean customerBuyInfoBean) {
        this.customerBuyInfoBean = customerBuyInfoBean;
    }

    public void setRelationShip(RelationShip relationShip) {
        this.relationShip = relationShip;
    }

    public MyCustomerShareCountResponse.ShareCountBean getShareCountBean() {
        return shareCountBean;
    }

    public void setShareCountBean(MyCustomerShareCountResponse.ShareCountBean shareCountBean) {
        this.shareCountBean = shareCountBean;
    }

    private RelationShip                              relationShip;
    private RcCustomersResponse.CustomerInfosBean     customerBuyInfoBean;
    private CusProfile                                 cusProfile;
    /**
     * Any part that is never set stays null, and the getters return each part unchanged.
     */
    private MyCustomerShareCountResponse.ShareCountBean shareCountBean;
}
