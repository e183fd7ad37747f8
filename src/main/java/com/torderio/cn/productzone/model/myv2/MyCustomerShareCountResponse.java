/*
 * Carries a list of per-customer share tallies. The nested ShareCountBean is Serializable and is
 * also held inside MyCustomerInfo.
 */
package com.torderio.cn.productzone.model.myv2;

import java.io.Serializable;
import java.util.List;

public class MyCustomerShareCountResponse {
    private List<ShareCountBean> result;

    public List<ShareCountBean> getResult() {
        return result;
    }

    public void setResult(List<ShareCountBean> result) {
        this.result = result;
    }


    public static class ShareCountBean implements Serializable {

        private String customerId;

        /**
         * Both counts are ints defaulting to 0, so a customer with no value set reads the same as
         * one with a count of zero.
         */
        private int shareCount;

        private int shareBgcCount;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getShareBgcCount() {
            return shareBgcCount;
        }

        public void setShareBgcCount(int shareBgcCount) {
            this.shareBgcCount = shareBgcCount;
        }


    }
}
