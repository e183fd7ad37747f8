/*
 * Callbacks for clicks on days that belong to the previous or the next month.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo.history;

import com.tubb.calendarselector.library.SCMonth;

public interface Protocol {
    void clickPrevMonthDay(SCMonth monthView);

    void clickNextMonthDay(SCMonth monthView);
}
