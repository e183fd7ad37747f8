/*
 * Response that pairs a list of MyDrawRecord with a separate total count. Total is set on its own,
 * so it need not equal the list's size.
 */
package com.torderio.cn.productzone.model.luckydraw;

import java.util.List;

public class MyDrawRecordsResponse {


    private List<MyDrawRecord> list;
    private int total;

    public List<MyDrawRecord> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<MyDrawRecord> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
