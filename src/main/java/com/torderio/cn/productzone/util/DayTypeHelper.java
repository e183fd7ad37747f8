/*
 * Returns a day-type code from the device's current date: 2 from 6 to 20 April inclusive,
 * otherwise 1.
 */
package com.torderio.cn.productzone.util;

import java.util.Calendar;

/**
 * 日期工具类
 */
public class DayTypeHelper {

    /**
     * 获取日期类型
     *
     * @return 日期类型
     */
    public static byte getDayType() {

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so the month value 3 checked below is April.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        byte type = 1;

        /* 判断日期类型 */
        if (month == 3) {
            if (day >= 6 && day <= 20) {
                type = 2;
            }
        }

        return type;
    }
}
