/*
 * One search term stored through DBFlow: the term text, a from value, the owning customer id and a
 * long time value. All four fields are freely settable, and nothing here checks for duplicate or
 * empty names.
 */
package com.torderio.cn.productzone.model.home;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class RecommendSearchTerm extends BaseModel {
    private String name;
    private String from;
    private String customerId;
    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
