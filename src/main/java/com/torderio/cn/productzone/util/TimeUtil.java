package com.torderio.cn.productzone.util;

public class TimeUtil {

    /** The longest span a countdown of hours, minutes and seconds can show, 99:59:59, in ms. */
    public static long getMaxTime() {
        return ((99L * 60 + 59) * 60 + 59) * 1000;
    }
}
