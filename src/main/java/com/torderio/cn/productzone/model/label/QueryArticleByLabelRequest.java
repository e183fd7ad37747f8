/*
 * Request carrying a label ID, a result limit and a minimum tick value on top of whatever
 * BaseRequest holds; nothing is validated, so limit and minTicks stay at zero until their setters
 * run.
 */
package com.torderio.cn.productzone.model.label;

import com.torderio.cn.productzone.model.BaseRequest;

public class QueryArticleByLabelRequest extends BaseRequest {

    private String labelId;
    private int limit;
    private long minTicks;

    public String getLabelId() {
        return this.labelId;
    }

    public int getLimit() {
        return this.limit;
    }

    public long getMinTicks() {
        return this.minTicks;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMinTicks(long minTicks) {
        this.minTicks = minTicks;
    }
}
