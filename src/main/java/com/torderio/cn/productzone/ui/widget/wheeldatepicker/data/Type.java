package com.torderio.cn.productzone.ui.widget.wheeldatepicker.data;

/**
 * Which wheels a picker shows.
 */
public enum Type {
    YEAR_MONTH_DAY
}
