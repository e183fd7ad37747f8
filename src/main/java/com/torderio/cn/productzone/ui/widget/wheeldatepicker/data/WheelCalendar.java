package com.torderio.cn.productzone.ui.widget.wheeldatepicker.data;

import java.util.Calendar;

/**
 * A day of the local calendar, taken from a time in milliseconds. month is 1-based.
 */
public class WheelCalendar {

    public int year;
    public int month;
    public int day;

    public WheelCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
