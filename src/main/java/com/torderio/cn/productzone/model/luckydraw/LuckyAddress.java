/*
 * Groups a Province, a City and a County object into one address choice, with a getter and setter
 * for each. The three are set independently, and no check ties the county to the chosen city.
 */
package com.torderio.cn.productzone.model.luckydraw;

import com.torderio.cn.productzone.model.City;
import com.torderio.cn.productzone.model.County;
import com.torderio.cn.productzone.model.Province;

public class LuckyAddress {
    /**
     * These fields are package-private, so other classes in this package can read or set them
     * without the accessors.
     */
    Province mProvince;

    City mCity;

    County mCounty;

    public City getmCity() {
        return this.mCity;
    }

    public County getmCounty() {
        return this.mCounty;
    }

    public Province getmProvince() {
        return this.mProvince;
    }

    public void setmCity(City mCity) {
        this.mCity = mCity;
    }

    public void setmCounty(County mCounty) {
        this.mCounty = mCounty;
    }

    public void setmProvince(Province mProvince) {
        this.mProvince = mProvince;
    }
}
