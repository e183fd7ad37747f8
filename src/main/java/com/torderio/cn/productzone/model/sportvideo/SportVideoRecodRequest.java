/*
 * Request that adds a date as a long to the BaseRequest fields; the field is public and also has
 * accessors.
 */
package com.torderio.cn.productzone.model.sportvideo;

import com.torderio.cn.productzone.model.BaseRequest;

public class SportVideoRecodRequest extends BaseRequest {

    public long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
