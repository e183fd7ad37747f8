package com.torderio.cn.productzone.util;

import android.text.Html;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.List;

/**
 * String checks and formatting. Byte lengths count UTF-8 bytes, the measure the share targets
 * use for their title and description limits; the truncating methods cut at whole characters.
 */
public class StringUtils2 {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static String join(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(separator, list);
    }

    public static int getByteLength(String str) {
        if (str == null) {
            return 0;
        }
        return str.getBytes(UTF_8).length;
    }

    public static int byteLength(String str) {
        return getByteLength(str);
    }

    public static int getLength(String str) {
        return getByteLength(str);
    }

    /**
     * The longest prefix of str whose UTF-8 form has at most maxBytes bytes.
     */
    public static String truncateBytes(String str, int maxBytes) throws UnsupportedEncodingException {
        if (str == null || str.getBytes("UTF-8").length <= maxBytes) {
            return str;
        }
        int bytes = 0;
        int end = 0;
        while (end < str.length()) {
            int codePoint = str.codePointAt(end);
            int charCount = Character.charCount(codePoint);
            int size = str.substring(end, end + charCount).getBytes("UTF-8").length;
            if (bytes + size > maxBytes) {
                break;
            }
            bytes += size;
            end += charCount;
        }
        return str.substring(0, end);
    }

    public static String truncate(String str, int maxBytes) throws UnsupportedEncodingException {
        return truncateBytes(str, maxBytes);
    }

    public static String truncateByByte(String str, int maxBytes) throws UnsupportedEncodingException {
        return truncateBytes(str, maxBytes);
    }

    public static String truncateByBytes(String str, int maxBytes) throws UnsupportedEncodingException {
        return truncateBytes(str, maxBytes);
    }

    public static String subStringByByte(String str, int maxBytes) throws UnsupportedEncodingException {
        return truncateBytes(str, maxBytes);
    }

    public static String substringByBytes(String str, int maxBytes) throws UnsupportedEncodingException {
        return truncateBytes(str, maxBytes);
    }

    /**
     * Counts for likes, comments and followers: below 10000 as is, from 10000 in units of
     * ten thousand with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        DecimalFormat format = new DecimalFormat("0.#");
        return format.format(count / 10000f) + "万";
    }

    public static String toAbbr(int count) {
        return formatCount(count);
    }

    /** A number with thousands separators, e.g. 12345 gives "12,345". */
    public static String formatNumber(int number) {
        return new DecimalFormat("#,###").format(number);
    }

    public static String format(int number) {
        return formatNumber(number);
    }

    public static String formatUserName(String name) {
        return name == null ? "" : name;
    }

    /** The text of an HTML fragment, without tags and surrounding whitespace. */
    public static String toPlainText(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }
}
