// Stand-in for the CalendarSelector library (com.tubb.calendarselector.library): month-range and month-order helpers.
package com.tubb.calendarselector.library;

import java.util.ArrayList;
import java.util.List;

public class SCDateUtils {

    /** Every month from minYear/minMonth to maxYear/maxMonth, both included. */
    public static List<SCMonth> generateMonths(int minYear, int minMonth, int maxYear, int maxMonth,
                                               int firstDayOfWeek) {
        List<SCMonth> months = new ArrayList<>();
        for (int y = minYear, m = minMonth; y < maxYear || (y == maxYear && m <= maxMonth); ) {
            months.add(new SCMonth(y, m, firstDayOfWeek));
            if (++m > 12) {
                m = 1;
                y++;
            }
        }
        return months;
    }

    /** True when dayYear/dayMonth lies before year/month (a day of an earlier month). */
    public static boolean isPrevMonthDay(int year, int month, int dayYear, int dayMonth) {
        return dayYear < year || (dayYear == year && dayMonth < month);
    }

    /** True when dayYear/dayMonth lies after year/month (a day of a later month). */
    public static boolean isNextMonthDay(int year, int month, int dayYear, int dayMonth) {
        return dayYear > year || (dayYear == year && dayMonth > month);
    }
}
