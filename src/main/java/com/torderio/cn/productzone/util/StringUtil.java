/*
 * Null-safe checks and joins. The byte methods delegate to StringUtils2, so its changes apply here
 * too.
 */
package com.torderio.cn.productzone.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Byte lengths count UTF-8 bytes, as in StringUtils2.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(CharSequence str) {
        // trim strips only characters up to U+0020, so other Unicode spaces count as content.
        return str == null || str.toString().trim().length() == 0;
    }

    public static String join(List<String> list, String separator) {
        // A null list gives an empty string.
        return list == null ? "" : TextUtils.join(separator, list);
    }

    public static int getByteLength(String str) {
        return StringUtils2.getByteLength(str);
    }

    public static String subStringByBytes(String str, int maxBytes) throws UnsupportedEncodingException {
        // Cuts at whole code points, so the result may fall short of maxBytes.
        return StringUtils2.truncateBytes(str, maxBytes);
    }
}
