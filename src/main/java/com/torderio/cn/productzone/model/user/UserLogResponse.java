/*
 * Holds one agreement record as three strings (a title, a URL and an agreement flag), each read
 * and written through plain accessors.
 */
package com.torderio.cn.productzone.model.user;

public class UserLogResponse {

    private String agreement_title;
    private String agreement_url;
    /**
     * The agreement state is a String, not a boolean, so callers compare text rather than test a
     * flag.
     */
    private String has_agreed;

    public String getAgreement_title() {
        return agreement_title;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public String getHas_agreed() {
        return has_agreed;
    }

    public void setAgreement_title(String agreement_title) {
        this.agreement_title = agreement_title;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public void setHas_agreed(String has_agreed) {
        this.has_agreed = has_agreed;
    }
}
