/*
 * Holds the reply to a donation call: the fields inherited from BaseResponseDto plus one integer
 * donation status, which is read and written only through plain accessors.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.user.BaseResponseDto;

/**
 * 执行捐赠的Response
 */
public class DoDonationResponse extends BaseResponseDto {
    private int donationStatus;

    public int getDonationStatus() {
        return donationStatus;
    }

    public void setDonationStatus(int donationStatus) {
        this.donationStatus = donationStatus;
    }
}
