/*
 * Holds one page of donation history as a list of entries, each with the calorie amount, creation
 * time and money value, on top of the metadata fields that BaseMetaDataResponse supplies.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;

import java.util.List;

/**
 * 捐赠日志Response
 */
public class DonationRecordResponse extends BaseMetaDataResponse {
    /**
     * Stays null, not empty, until it is set, so a caller must check it before iterating.
     */
    private List<DonationListBean> donationList;

    public List<DonationListBean> getDonationList() {
        return donationList;
    }

    public void setDonationList(List<DonationListBean> donationList) {
        this.donationList = donationList;
    }

    public static class DonationListBean {
        /**
         * calorie : int
         * createdDate : 捐赠时间
         * money : double
         */

        private int calorie;
        /**
         * Held as a long, so narrowing this timestamp to an int would cut off large values.
         */
        private long createdDate;
        private double money;

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
