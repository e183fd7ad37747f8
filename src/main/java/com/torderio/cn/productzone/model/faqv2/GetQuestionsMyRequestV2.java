/*
 * Paging request with pageNum and pageSize. Both are ints that default to 0, and their setters do
 * no range check.
 */
package com.torderio.cn.productzone.model.faqv2;

public class GetQuestionsMyRequestV2 {
    private int pageNum;
    private int pageSize;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
