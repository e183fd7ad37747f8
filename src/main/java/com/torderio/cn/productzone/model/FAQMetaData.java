/*
 * Unlike MetaData, it has no MinTicks and does not extend BaseResponse. Its three ints default to
 * 0.
 */
package com.torderio.cn.productzone.model;

/**
 * Paging block of the FAQ and group lists.
 */
public class FAQMetaData {

    private int Total;
    private int Offset;
    private int Limit;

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

    @Override
    public String toString() {
        // For Total 25, Offset 0 and Limit 10, this gives FAQMetaData{Total=25, Offset=0,
        // Limit=10}.
        return "FAQMetaData{Total=" + Total + ", Offset=" + Offset + ", Limit=" + Limit + '}';
    }
}
