/*
 * Formats values for display: phone numbers grouped 3-4-4, capped counts, minute:second durations
 * and floats with one decimal, plus a per-customer preference key.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.MainApplication;

public class FormatUtils {

    public static String formatPhoneNumber(String phone) {
        // Only strings longer than 10 characters are split, so "13812345678" becomes
        // "138-1234-5678". Characters after the eleventh are dropped.
        if (StringUtils2.isEmpty(phone) || phone.length() <= 10) {
            return phone;
        }
        try {
            return phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7, 11);
        } catch (Exception e) {
            e.printStackTrace();
            return phone;
        }
    }

    public static String formatBadgeCount(int count) {
        if (count > 999) {
            return "999+";
        }
        return "" + count;
    }

    public static String formatDuration(int duration) {
        // Negative values are not padded, so -5 gives "00:-5". Minutes are not capped at 59, so
        // 3725 gives "62:05".
        if (duration < 60) {
            return "00:" + (duration >= 0 && duration < 10 ? "0" + duration : "" + duration);
        }
        int minutes = duration / 60;
        int seconds = duration % 60;

        return (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);

    }

    public static String formatCount(int count) {
        String text = "";
        // Zero or below gives "", and values over 99 keep the count: 150 gives "150+".
        if (count > 99) {
            text = count + "+";
        } else if (count > 0) {
            text = count + "";
        }
        return text;
    }

    public static String formatCappedCount(int count, int cap) {
        String text = "";
        // Unlike formatCount this shows the cap, so count 150 with cap 99 gives "99+".
        if (count > cap) {
            text = cap + "+";
        } else if (count > 0) {
            text = count + "";
        }
        return text;
    }

    public static String valueOrDefault(String value, String defaultText) {
        if (StringUtils2.isNotEmpty(value)) {
            return value;
        }
        return defaultText;
    }

    public static String getTimeStampKey() {
        String id = MainApplication.getInstance().getProfile2().getCustomerId();
        if (StringUtils2.isNotEmpty(id)) {
            return "time_stamp" + id;
        }
        // An empty customer id yields "" rather than a bare "time_stamp".
        return "";
    }

    /**
     * 将float 小数格式化，eg : 98.50001 --> 98.5
     */
    public static String formatDecimal(float value) {
        // Rounds to tenths: 3.96 * 10 rounds to 40, giving 4.0, which the whole-number branch
        // prints as "4".
        float roundedValue = Math.round(value * 10);
        roundedValue /= 10.0f;
        if (roundedValue % 1 == 0) {
            return "" + (int) roundedValue;
        } else {
            return "" + roundedValue;
        }
    }
}
