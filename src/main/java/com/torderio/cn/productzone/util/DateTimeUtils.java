/*
 * Formats epoch-millisecond timestamps and yyyy-MM-dd strings for display, and compares or shifts
 * such dates. The relative formatters split the elapsed time into whole days, hours, minutes and
 * seconds. They return a count followed by the hour_before or min_before resource string, or an
 * absolute date once a day or more has passed. formatRelativeTime takes text, pulls out its first
 * standalone digit run with extractFirstNumber, and also switches to an absolute date when the
 * timestamp falls in an earlier year. All formatting and midnight calculations use the device's
 * default time zone.
 */
package com.torderio.cn.productzone.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class DateTimeUtils {

    public static String formatRelativeTime(String datetimeStr, boolean... showHours) {
        // without flags the input is returned unchanged
        if (showHours != null && showHours.length > 0) {
            // Both an empty input and text with no standalone number return the empty string after
            // a warning log.
            if (TextUtils.isEmpty(datetimeStr)) {
                LogUtil.logWarn(MainApplication.appName, "datetimeStr " + datetimeStr);
                return "";
            }
            String datetimeLongStr = extractFirstNumber(datetimeStr);
            if (TextUtils.isEmpty(datetimeLongStr)) {
                LogUtil.logWarn(MainApplication.appName, "datetimeLongStr " + datetimeLongStr);
                return "";
            }
            // A digit run too long for a long makes parseLong throw NumberFormatException.
            long timestampLong = Long.parseLong(datetimeLongStr);
            Calendar beforeC = Calendar.getInstance();
            beforeC.setTimeInMillis(timestampLong);

            Calendar nowC = Calendar.getInstance();
            long nowLong = nowC.getTimeInMillis();

            int beforeYear = beforeC.get(Calendar.YEAR);
            int currentYear = nowC.get(Calendar.YEAR);
            // Any earlier calendar year gives an absolute date, even if only minutes passed across
            // the year boundary; a later year falls through to the relative branch.
            if (currentYear > beforeYear) {
                if (showHours[0]) {
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(beforeC.getTime());
                } else {
                    return new SimpleDateFormat("yyyy-MM-dd").format(beforeC.getTime());
                }
            } else {

                // Each unit is the remainder after the larger ones: a diff of 90,061,000 ms gives
                // day 1, hour 1, min 1, s 1. A future timestamp makes the diff negative, so every
                // unit is zero or below and the method returns one_min.
                long diff = nowLong - timestampLong;
                long day = diff / (24 * 3600 * 1000);
                long hour = diff / (60 * 60 * 1000) - day * 24;
                long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
                long s = (diff / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

                if (day >= 1) {
                    // showHours[0] takes precedence; showHours[1] is read only when it exists and
                    // [0] is false, and it adds the year to the date.
                    if (showHours[0]) {
                        return new SimpleDateFormat("MM-dd HH:mm").format(beforeC.getTime());
                    }
                    if (showHours.length > 1 && showHours[1]) {
                        return new SimpleDateFormat("yyyy-MM-dd").format(beforeC.getTime());
                    }
                    return new SimpleDateFormat("MM-dd").format(beforeC.getTime());
                } else if (hour > 0) {
                    return hour + MainApplication.getInstance().getResources().getString(R.string.hour_before);
                } else if (min > 0) {
                    return min + MainApplication.getInstance().getResources().getString(R.string.min_before);
                } else if (s > 0) {
                    return MainApplication.getInstance().getResources().getString(R.string.one_min);
                } else {
                    return MainApplication.getInstance().getResources().getString(R.string.one_min);
                }
            }
        }
        return datetimeStr;
    }

    public static String getTodayDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    public static String formatMonthDayTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(timestamp));
    }

    /**
     * This and the next two formatters need decimal milliseconds as text; null or non-numeric text
     * throws NumberFormatException.
     */
    public static String formatDateFromString(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long timestampLong = new Long(timestamp);
        return sdf.format(new Date(timestampLong));
    }

    public static String formatDateDotted(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        long timestampLong = new Long(timestamp);
        return sdf.format(new Date(timestampLong));
    }

    public static String formatDateChinese(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        long timestampLong = new Long(timestamp);
        return sdf.format(new Date(timestampLong));
    }

    public static String formatTimeAgo(long timestamp) {
        // Same breakdown as formatRelativeTime but with no year check, so anything a day or more
        // old shows as yyyy-MM-dd.
        long diff = System.currentTimeMillis() - timestamp;
        long day = diff / (24 * 3600 * 1000);
        long hour = diff / (60 * 60 * 1000) - day * 24;
        long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        long s = (diff / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

        if (day >= 1) {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(timestamp));
        } else if (hour > 0) {
            return hour + MainApplication.getInstance().getResources().getString(R.string.hour_before);
        } else if (min > 0) {
            return min + MainApplication.getInstance().getResources().getString(R.string.min_before);
        } else {
            return MainApplication.getInstance().getResources().getString(R.string.one_min);
        }
    }

    public static boolean isToday(String date) {
        // Exact string comparison, so the argument only matches when it is zero-padded yyyy-MM-dd.
        String todayStr = getTodayDate();
        if (todayStr.equals(date)) {
            return true;
        }
        return false;
    }

    public static String formatDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }

    /**
     * The relative form of formatRelativeTime for a time in epoch milliseconds; showHours adds
     * HH:mm to any date it returns.
     */
    public static String formatDate(long time, boolean showHours) {
        return formatRelativeTime(String.valueOf(time), showHours);
    }

    public static long parseDateToMillis(String date) {
        if (StringUtils2.isNotEmpty((CharSequence) date)) {
            // Needs exactly three "-" parts; otherwise, or for empty input, it returns 0, and a
            // non-numeric part throws NumberFormatException.
            String[] arr = date.split("-");
            if (arr != null && arr.length == 3) {
                int year = Integer.parseInt(arr[0]);
                int month = Integer.parseInt(arr[1]);
                int day = Integer.parseInt(arr[2]);
                // This Date constructor takes the year minus 1900 and a zero-based month, and
                // yields local midnight of that day.
                return new Date(year - 1900, month - 1, day, 0, 0, 0).getTime();
            }
        }
        return 0L;
    }

    public static boolean isDateBefore(String date, String compareDate) {
        if (StringUtils2.isNotEmpty((CharSequence) date)) {
            String[] arr = date.split("-");
            // compareDate is split only once date is non-empty. The parts are compared as
            // integers, year, then month, then day, so zero padding does not matter and equal
            // dates return false.
            String[] compareArr = compareDate.split("-");
            if (arr != null && arr.length == 3 && compareArr != null && compareArr.length == 3) {
                if (Integer.parseInt(arr[0]) < Integer.parseInt(compareArr[0])) {
                    return true;
                } else if (Integer.parseInt(arr[0]) > Integer.parseInt(compareArr[0])) {
                    return false;
                }
                if (Integer.parseInt(arr[1]) < Integer.parseInt(compareArr[1])) {
                    return true;
                } else if (Integer.parseInt(arr[1]) > Integer.parseInt(compareArr[1])) {
                    return false;
                }
                if (Integer.parseInt(arr[2]) < Integer.parseInt(compareArr[2])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String extractFirstNumber(String from) {
        // \b(\d*)\b also matches empty strings at word boundaries, so the loop skips those:
        // "(123)" yields "123", while "ab123" yields "" because its digits are joined to letters.
        Pattern p = Pattern.compile("\\b(\\d*)\\b");
        Matcher m = p.matcher(from);
        while (m.find()) {
            String s = m.group();
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return "";
    }

    /**
     * get day distance between two millisecond timestamps.
     * @param timestamp1
     * @param timestamp2
     * @return
     */
    public static int daysBetween(String timestamp1, String timestamp2) {
        // The result is signed, first minus second, and truncated toward zero: 36 hours apart
        // gives 1, and minus 36 hours gives -1.
        return (int) ((new Long(timestamp1) - new Long(timestamp2)) / 1000 / 60 / 60 / 24);
    }

    /**
     * format time of day, like "12:00"
     * @param timestamp
     * @return
     */
    public static String formatTimeOfDay(long timestamp) {
        return new SimpleDateFormat("HH:mm").format(new Date(timestamp));
    }

    /**
     * format time to "xx hours/minutes before", or to a date if at least one day ago.
     * @param timestamp
     * @param truncateMonthDay, if at least one day ago,
     * true gives MM-dd HH:mm, false gives MM-dd.
     * @return
     */
    public static String formatTimeAgoDetailed(long timestamp, boolean truncateMonthDay) {
        // Same arithmetic as formatTimeAgo; only the output for a day or more differs.
        long diff = System.currentTimeMillis() - timestamp;
        long day = diff / (24 * 3600 * 1000);
        long hour = diff / (60 * 60 * 1000) - day * 24;
        long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
        long s = (diff / 1000) - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

        if (day >= 1) {
            if (truncateMonthDay) {
                return new SimpleDateFormat("MM-dd HH:mm").format(new Date(timestamp));
            } else {
                return new SimpleDateFormat("MM-dd").format(new Date(timestamp));
            }
        } else if (hour > 0) {
            return hour + MainApplication.getInstance().getResources().getString(R.string.hour_before);
        } else if (min > 0) {
            return min + MainApplication.getInstance().getResources().getString(R.string.min_before);
        } else if (s > 0) {
            return MainApplication.getInstance().getResources().getString(R.string.one_min);
        } else {
            return MainApplication.getInstance().getResources().getString(R.string.one_min);
        }
    }
    
    public static long getTodayStartMillis() {
        Calendar startC = Calendar.getInstance();
        // Rebuilds today's date with zero hour, minute and second, which gives local midnight in
        // milliseconds.
        Date startDate = new Date(startC.get(Calendar.YEAR) - 1900, startC.get(Calendar.MONTH), startC.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        return startDate.getTime();
    }

    
    public static long addDays(String dateStr, int days) {
        long datetime = parseDateToMillis(dateStr);
        // 1000L makes the product a long: 30 days is 2,592,000,000 ms, beyond int's 2,147,483,647.
        // Days are added as fixed 24-hour blocks, and an unparsable date starts from 0.
        datetime = datetime + days * 1000L * 60 * 60 * 24;
        return datetime;
    }

}
