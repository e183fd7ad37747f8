/*
 * Serializable holder of an unread count that can be written here but not read.
 */
package com.torderio.cn.productzone.model.faq;

import java.io.Serializable;

public class MyQuestion implements Serializable {
    private int unReadCount;

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
