package com.torderio.cn.productzone.model;

/**
 * Paging block of the list responses: Total, Offset and Limit, and the MinTicks cursor of the
 * lists paged by time. Responses that carry these keys at the top level extend it directly.
 */
public class MetaData extends BaseResponse {

    private int Total;
    private int Offset;
    private int Limit;
    private long MinTicks;

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getOffset() {
        return Offset;
    }

    public void setOffset(int Offset) {
        this.Offset = Offset;
    }

    public int getLimit() {
        return Limit;
    }

    public void setLimit(int Limit) {
        this.Limit = Limit;
    }

    public long getMinTicks() {
        return MinTicks;
    }

    public void setMinTicks(long MinTicks) {
        this.MinTicks = MinTicks;
    }
}
