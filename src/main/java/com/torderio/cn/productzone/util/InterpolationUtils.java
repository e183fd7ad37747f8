/*
 * Linear interpolation of numbers and points: progress 0 gives from, and progress 1 gives to, so
 * lerp(0.25, 0, 8) is 2.
 */
package com.torderio.cn.productzone.util;

import android.graphics.PointF;

public class InterpolationUtils {

    public static PointF interpolatePoint(PointF from, PointF to, float progress) {
        return new PointF(lerp(progress, from.x, to.x), lerp(progress, from.y, to.y));
    }

    public static float lerp(float progress, Number from, Number to) {
        return from.floatValue() + (progress * (to.floatValue() - from.floatValue()));
    }

}
