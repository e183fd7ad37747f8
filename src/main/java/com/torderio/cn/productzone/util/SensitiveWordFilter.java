package com.torderio.cn.productzone.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * patterns maps each entry of lengths to a regex. The skip below only holds when lengths is in
 * descending order.
 */
public class SensitiveWordFilter {
    private static Map<Integer, String> patterns = new HashMap<Integer, String>();

    private static List<Integer> lengths = null;

    /**
     * Returns false when lengths is null or empty. Each pattern is compiled on every call and
     * matched case-insensitively.
     */
    public static boolean containsSensitiveWord(String srcString) {
        boolean containsSensitiveWords = false;
        if (lengths != null && lengths.size() != 0) {
            int index;
            // For input shorter than the first length, starts at the last length that is still at
            // least the input's length.
            if (srcString.length() < lengths.get(0)) {
                int length = srcString.length();
                index = length;

                for (int i=lengths.size()-1; i>=0; i--) {
                    if (lengths.get(i) >= length) {
                        index = i;
                        break;
                    }
                }
            } else {
                index = 0;
            }
            for (int i=index; i<lengths.size(); i++) {
                int length = lengths.get(i);
                Pattern p = Pattern.compile(patterns.get(length), Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(srcString);
                if (m.find()) {
                    containsSensitiveWords = true;
                }
            }
        }
        return containsSensitiveWords;
    }


}
