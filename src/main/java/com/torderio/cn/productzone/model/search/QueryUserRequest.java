/*
 * A user search request by nickname, with a page number and page size. Nothing here checks the
 * ints, so a size of 0 or a negative page passes through unchanged, and both default to 0 if never
 * set.
 */
package com.torderio.cn.productzone.model.search;

public class QueryUserRequest {
    private String nickName;
    private int pageNumber;
    private int pageSize;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
