/*
 * Holds a list of Long day values, null until filled.
 */
package com.torderio.cn.productzone.model.sportvideo;

import java.util.List;

public class SportHistoryDaysResponse {
    private List<Long> days;

    public List<Long> getDays() {
        return days;
    }
}
