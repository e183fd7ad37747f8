/*
 * Extends BaseRequest with a single birthday value carried as an unparsed String, in whatever
 * format the caller supplies.
 */
package com.torderio.cn.productzone.model.user;

import com.torderio.cn.productzone.model.BaseRequest;

public class setBirthDayRequest extends BaseRequest {

    private String BirthDay;

    public String getBirthDay() {
        return BirthDay;
    }

    public void setBirthDay(String BirthDay) {
        this.BirthDay = BirthDay;
    }
}
