/*
 * Offers a string check that treats null the same as an empty string.
 */
package mk.download.common;

public class DebugLogger {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
