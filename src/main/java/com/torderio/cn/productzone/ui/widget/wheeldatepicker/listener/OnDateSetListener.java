package com.torderio.cn.productzone.ui.widget.wheeldatepicker.listener;

import com.torderio.cn.productzone.ui.widget.wheeldatepicker.TimePickerDialog;

/**
 * Told the day picked in a TimePickerDialog, as local midnight in milliseconds.
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerDialog, long millseconds);
}
