// Stand-in for the OPPO push SDK (com.heytap.mcssdk): reads a value the push service put in an intent extra.
// Without that service there is no encoding to undo, so the value is taken as sent.
package com.heytap.mcssdk.utils;

public class StringUtils2 {

    public static String decode(String value) {
        return value;
    }
}
