/*
 * Carries the date, donation id and amount for a donation call, on top of the fields inherited
 * from BaseRequest.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.BaseRequest;

/**
 * 执行捐赠的Request
 */
public class SportDoDonationRequest extends BaseRequest {

    /**
     * The fields are public, so code can assign them directly and skip the setters; both routes
     * change the same values.
     */
    public long date;
    public String donationId;
    public int donationNum;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDonationId() {
        return donationId;
    }

    public void setDonationId(String donationId) {
        this.donationId = donationId;
    }

    public int getDonationNum() {
        return donationNum;
    }

    public void setDonationNum(int donationNum) {
        this.donationNum = donationNum;
    }
}
