package com.torderio.cn.productzone.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Byte lengths count UTF-8 bytes, as in StringUtils2.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static String join(List<String> list, String separator) {
        return list == null ? "" : TextUtils.join(separator, list);
    }

    public static int getByteLength(String str) {
        return StringUtils2.getByteLength(str);
    }

    public static String truncateToBytes(String str, int maxBytes) throws UnsupportedEncodingException {
        return StringUtils2.truncateBytes(str, maxBytes);
    }

    /**
     * The MD5 digest of the string's UTF-8 bytes as 32 lower-case hex digits; equal strings give
     * equal hashes, so it serves as a cache key.
     */
    public static String hash(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(str.hashCode());
        }
    }
}
