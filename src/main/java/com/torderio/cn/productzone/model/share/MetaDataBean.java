/*
 * Holds three paging integers, Total, Offset and Limit, each 0 until set. Nothing here checks that
 * offset plus limit stays within the total.
 */
package com.torderio.cn.productzone.model.share;

public class MetaDataBean {

    private int Total;
    private int Offset;
    private int Limit;

    public int getLimit() {
        return Limit;
    }

    public int getOffset() {
        return Offset;
    }

    public int getTotal() {
        return Total;
    }

    public void setLimit(int Limit) {
        this.Limit = Limit;
    }

    public void setOffset(int Offset) {
        this.Offset = Offset;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }
}
