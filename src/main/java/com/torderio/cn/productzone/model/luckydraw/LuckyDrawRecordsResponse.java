/*
 * Response wrapper around a list of DrawRecord entries; the list stays null until setList runs.
 */
package com.torderio.cn.productzone.model.luckydraw;

import java.util.List;

public class LuckyDrawRecordsResponse {

    private List<DrawRecord> list;

    public List<DrawRecord> getList() {
        return this.list;
    }

    public void setList(List<DrawRecord> list) {
        this.list = list;
    }
}
