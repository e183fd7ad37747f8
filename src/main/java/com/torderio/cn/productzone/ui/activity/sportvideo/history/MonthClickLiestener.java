/*
 * Callback that receives the month view and the full day when a day is clicked.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo.history;

import com.tubb.calendarselector.library.FullDay;
import com.tubb.calendarselector.library.MonthView;

public interface MonthClickLiestener {
    void clickDay(MonthView monthView, FullDay fullDay);
}
