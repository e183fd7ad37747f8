/*
 * Wraps a list of per-customer order summaries, each made of a customer id string, a last order
 * date as a long and an order count.
 */
package com.torderio.cn.productzone.model.myv2;

import java.io.Serializable;
import java.util.List;

public class RcCustomersResponse {

    public List<CustomerInfosBean> getCustomer_infos() {
        return customer_infos;
    }

    public void setCustomer_infos(List<CustomerInfosBean> customer_infos) {
        this.customer_infos = customer_infos;
    }
    private   List<CustomerInfosBean> customer_infos;

    /**
     * Its Serializable marking matters because MyCustomerInfo, also Serializable, holds an
     * instance in a field. Its own fields are one String and two primitives.
     */
    public static class CustomerInfosBean implements Serializable {

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public long getLast_order_date() {
            return last_order_date;
        }

        public void setLast_order_date(long last_order_date) {
            this.last_order_date = last_order_date;
        }

        public int getOrder_count() {
            return order_count;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        private String customer_id;
        /**
         * Both numbers default to 0 when unset, so a summary whose values were never filled looks
         * the same as one reporting zero orders and a zero date.
         */
        private long   last_order_date;
        private int    order_count;
    }
}
