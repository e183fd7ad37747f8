/*
 * Holds the list of renewal products offered and a status block. Each RenewalProductsBean is
 * filled by Gson from its annotated keys. Its getName and getPrice build display text from the
 * stored numbers and string resources obtained through MainApplication.getInstance().
 */
package com.torderio.cn.productzone.model.passport;

import com.google.gson.annotations.SerializedName;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.ResponseStatusBean;

import java.util.List;

public class RenewalProductsResponse {

    /**
     * Returned as stored; when the reply had no list, Gson leaves it null.
     */
    private List<RenewalProductsBean> RenewalProducts;
    /**
     * 返回的message和errorcode
     */
    private ResponseStatusBean ResponseStatus;

    public List<RenewalProductsBean> getRenewalProducts() {
        return RenewalProducts;
    }

    public ResponseStatusBean getResponseStatus() {
        return ResponseStatus;
    }

    public void setRenewalProducts(List<RenewalProductsBean> RenewalProducts) {
        this.RenewalProducts = RenewalProducts;
    }

    public void setResponseStatus(ResponseStatusBean ResponseStatus) {
        this.ResponseStatus = ResponseStatus;
    }

    public static class RenewalProductsBean {
        /**
         * These annotated keys match the field names; isExchanged has no annotation, so Gson uses
         * its field name as the key.
         */
        @SerializedName("Days")
        private int Days;
        /**
         * 产品ID, 购买续期时使用该ID
         */
        @SerializedName("ID")
        private int ID;
        /**
         * 产品名字
         */
        @SerializedName("Name")
        private String Name;
        @SerializedName("Price")
        private int Price;
        /**
         * 是否已经兑换了这个产品
         */
        private boolean isExchanged;



        public int getDays() {
            return Days;
        }

        public int getID() {
            return ID;
        }

        /**
         * Builds the label from Days, not from the Name field: days are divided by 30 and
         * truncated, so 95 gives 3, 29 gives 0, and the result is that number followed by the
         * pass_product_date string.
         */
        public String getName() {

            // 名字由天数换算成的月数加上本地化后缀组成
            int dateNum = (int) (getDays() * 1.0f / 30f);
            String strTip = MainApplication.getInstance().getResources().getString(R.string.pass_product_date);
            return dateNum + strTip;
        }

        /**
         * Returns text, not the int: Price 100 gives "100" followed by the coin_name string. Gson
         * reads and writes the Price field directly, so this getter does not affect parsing.
         */
        public String getPrice() {
            String strTip = MainApplication.getInstance().getResources().getString(R.string.coin_name);
            return Price +strTip;
        }

        public boolean isExchanged() {
            return isExchanged;
        }

        public void setDays(int Days) {
            this.Days = Days;
        }

        public void setExchanged(boolean exchanged) {
            isExchanged = exchanged;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }
    }
}
