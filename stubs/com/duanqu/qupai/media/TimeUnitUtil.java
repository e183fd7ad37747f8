// Stand-in for the Qupai video SDK (com.duanqu.qupai): time unit conversion.
package com.duanqu.qupai.media;

public class TimeUnitUtil {

    public static float nanosToMilliseconds(long nanos) {
        return nanos / 1000000f;
    }
}
