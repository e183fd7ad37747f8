/*
 * Holds a single long date. The field is public, so it can be read or written without the
 * accessors.
 */
package com.torderio.cn.productzone.model.group.dashboard;

public class SignedRequest {

    public long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
