/*
 * Builds year, month and day NumberPickers in one horizontal row and inserts it into the given
 * view when that view is a ViewGroup. Ranges come from config: years span the minimum to the
 * maximum year, and months and days are narrowed by updateMonths and updateDays whenever the year
 * or month changes. Each narrowing goes through setRange, which keeps the current value clamped.
 * The getters return the selected values, with a 1-based month.
 */
package com.torderio.cn.productzone.ui.widget.wheeldatepicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.torderio.cn.productzone.ui.widget.wheeldatepicker.config.PickerConfig;

import java.util.Calendar;

/**
 * Year, month and day wheels placed into the given view (a view group), limited to the
 * configured earliest and latest days and starting at the configured day. Changing the year or
 * month narrows the other wheels to the days that exist and lie in range.
 */
public class TimeWheel {

    private final PickerConfig config;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    public TimeWheel(View view, PickerConfig config) {
        this.config = config;
        LinearLayout wheels = new LinearLayout(view.getContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = addWheel(wheels);
        monthWheel = addWheel(wheels);
        dayWheel = addWheel(wheels);
        // If the view is not a ViewGroup, the wheels are built but never shown, and the getters
        // still return the start values.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The wheels go above the last child, which is the confirm button.
            group.addView(wheels, Math.max(0, group.getChildCount() - 1), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // Order matters: updateMonths reads the year wheel and updateDays reads both the year and
        // month wheels, so each range is set only after the wheel above it has its value.
        yearWheel.setMinValue(config.mMinCalendar.year);
        yearWheel.setMaxValue(config.mMaxCalendar.year);
        // A start day outside the year range is pulled to the nearest bound year.
        yearWheel.setValue(clamp(config.mCurrentCalendar.year, config.mMinCalendar.year, config.mMaxCalendar.year));
        updateMonths();
        monthWheel.setValue(clamp(config.mCurrentCalendar.month, monthWheel.getMinValue(), monthWheel.getMaxValue()));
        updateDays();
        dayWheel.setValue(clamp(config.mCurrentCalendar.day, dayWheel.getMinValue(), dayWheel.getMaxValue()));

        // A year change can alter the allowed months and clamp the month, so months are updated
        // before days, which depend on both.
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonths();
                updateDays();
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        });
    }

    private NumberPicker addWheel(LinearLayout parent) {
        NumberPicker wheel = new NumberPicker(parent.getContext());
        // Keeps NumberPicker's inner text field from taking focus, so a tap scrolls the wheel
        // instead of opening the keyboard.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Zero width with weight 1 splits the row equally among the three wheels.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private void updateMonths() {
        int year = yearWheel.getValue();
        // Only the boundary years are narrowed: if the minimum month is 5 in the minimum year,
        // that year offers months 5..12.
        int min = year == config.mMinCalendar.year ? config.mMinCalendar.month : 1;
        int max = year == config.mMaxCalendar.year ? config.mMaxCalendar.month : 12;
        setRange(monthWheel, min, max);
    }

    private void updateDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        // Day 1 of the chosen month lets getActualMaximum give that month's length, for example 29
        // for February in a leap year and 30 for April.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = 1;
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == config.mMinCalendar.year && month == config.mMinCalendar.month) {
            min = config.mMinCalendar.day;
        }
        if (year == config.mMaxCalendar.year && month == config.mMaxCalendar.month) {
            max = Math.min(max, config.mMaxCalendar.day);
        }
        setRange(dayWheel, min, max);
    }

    /**
     * The old value is read before the bounds change, then clamped into the new range, so 31
     * becomes 30 when the maximum drops to 30. The maximum is raised to at least the minimum, so
     * an inverted range collapses to the single value min.
     */
    private void setRange(NumberPicker wheel, int min, int max) {
        int value = wheel.getValue();
        wheel.setMinValue(min);
        wheel.setMaxValue(Math.max(min, max));
        wheel.setValue(clamp(value, min, Math.max(min, max)));
        // Changing the bounds can reset NumberPicker's wrapping, so config.cyclic is applied again
        // after every range change.
        wheel.setWrapSelectorWheel(config.cyclic);
    }

    /**
     * Assumes min <= max; setRange ensures this before calling.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public int getCurrentYear() {
        return yearWheel.getValue();
    }

    public int getCurrentMonth() {
        return monthWheel.getValue();
    }

    public int getCurrentDay() {
        return dayWheel.getValue();
    }
}
