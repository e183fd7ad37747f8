/*
 * Unlike StringUtils.hash, gives upper-case hex and throws when MD5 is unavailable instead of
 * falling back.
 */
package com.torderio.cn.productzone.util;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /** The MD5 digest of the string's UTF-8 bytes as 32 hex digits. */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes(Charset.forName("UTF-8")));
            // Signum 1 keeps the digest positive, and %032X restores leading zero digits.
            return String.format("%032X", new BigInteger(1, bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
