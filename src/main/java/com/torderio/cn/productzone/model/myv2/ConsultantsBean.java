/*
 * Holds one consultant record: a level code, a numeric contact id, first and last names and a last
 * order date, each behind a getter and setter pair.
 */
package com.torderio.cn.productzone.model.myv2;

public class ConsultantsBean {
    /**
     * The level code, contact id and last order date are primitives that read back as 0 when never
     * set, while the two name strings read back as null.
     */
    private int consultant_level_code;

    public int getConsultant_level_code() {
        return consultant_level_code;
    }

    public void setConsultant_level_code(int consultant_level_code) {
        this.consultant_level_code = consultant_level_code;
    }

    public long getContact_id() {
        return contact_id;
    }

    public void setContact_id(long contact_id) {
        this.contact_id = contact_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public long getLast_order_date() {
        return last_order_date;
    }

    public void setLast_order_date(long last_order_date) {
        this.last_order_date = last_order_date;
    }

    private long contact_id;
    private String first_name;
    private String last_name;
    private long   last_order_date;
}
