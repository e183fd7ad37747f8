package com.torderio.cn.productzone.ui.widget.wheeldatepicker.config;

import android.graphics.Color;

import com.torderio.cn.productzone.ui.widget.wheeldatepicker.data.Type;
import com.torderio.cn.productzone.ui.widget.wheeldatepicker.data.WheelCalendar;

/**
 * The settings of a date wheel: the wheels shown, the start, earliest and latest days, whether
 * the wheels wrap around, and the text size (sp) and colors.
 */
public class PickerConfig {

    public Type mType = Type.YEAR_MONTH_DAY;
    public WheelCalendar mCurrentCalendar = new WheelCalendar(System.currentTimeMillis());
    public WheelCalendar mMinCalendar = new WheelCalendar(0);
    public WheelCalendar mMaxCalendar = new WheelCalendar(System.currentTimeMillis());
    public boolean cyclic = true;
    public int mWheelTVSize = 12;
    public int mWheelTVNormalColor = Color.GRAY;
    public int mWheelTVSelectorColor = Color.DKGRAY;
    public int mThemeColor = Color.WHITE;
}
