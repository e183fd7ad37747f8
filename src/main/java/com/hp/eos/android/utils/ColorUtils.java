/*
 * Converts strings, doubles and integers to ARGB ints, and can replace the alpha byte with a 0–1
 * float alpha.
 */
package com.hp.eos.android.utils;

import android.graphics.Color;
import android.util.Log;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public final class ColorUtils {
    
    public static final float DEFAULT_ALPHA = Float.NaN;
    
    private static final String TAG = "ColorUtils";
    
    public ColorUtils() {
    }
    
    public static int getColorFromObject(Object value, int defaultColor) {
        if (value instanceof String) {
            String colorValue = ((String) value).trim();
            if (StringUtils.isNotEmpty(colorValue)) {
                // Color names and # hex strings go through Color.parseColor; otherwise the string
                // is read as a decimal number and forced opaque, so "16711680" becomes 0xFFFF0000.
                // BigDecimal's NumberFormatException is an IllegalArgumentException, so a
                // non-number leaves defaultColor.
                try {
                    defaultColor = Color.parseColor(colorValue);
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "Unknown color: " + colorValue);
                    try {
                        defaultColor = new BigDecimal(colorValue).intValue() | (0xFF << 24);
                    } catch (IllegalArgumentException e1) {
                        Log.w(TAG, "Unknown color: " + colorValue);
                    }
                }
            }
        } else if (value instanceof Double) {
            // Numbers are truncated to int and always made opaque, whatever their top byte held.
            defaultColor = ((int) (double) (Double) value) | (0xFF << 24);
        } else if (value instanceof Integer) {
            defaultColor = ((int) (Integer) value) | (0xFF << 24);
        }
        return defaultColor;
    }
    
    public static int toNativeAlpha(float alpha) {
        if (alpha >= 1.0f) {
            return 255;
        }
        if (alpha <= 0.0f) {
            return 0;
        }

        // 0.5 maps to 128, and values just below 1 stay within range: 0.999 gives 255.
        return (int)(alpha * 256.0f);
    }
    
    private static int mergeColor(int color, float alpha) {
        return (color & 0x00FFFFFF) | (toNativeAlpha(alpha) << 24);
    }
    
    public static int getColorFromObject(Object value, float alpha, int defaultColor){
    	int color = getColorFromObject(value, defaultColor);
    	// NaN, the value of DEFAULT_ALPHA, keeps the alpha produced by parsing.
    	if(Float.isNaN(alpha)){
    		return color;
    	}else{
    		return mergeColor(color,alpha);
    	}
    }
}
