/*
 * Holds a default, a font and an image scale factor and converts lengths, rectangles and sizes
 * between reference units and actual units. Instances are immutable and come from createScale or
 * from parse, which reads the "scale" and "scale.font" properties. A NaN default falls back to 1,
 * and a NaN font or image scale falls back to the default.
 */
package com.hp.eos.android.sandbox.meta;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;

import java.util.Properties;

import org.apache.commons.lang.math.NumberUtils;

/**
 * 
 * 本类描述了当前屏幕的缩放尺寸。可以自动从app的配置中初始化scale，为当前环境描述出一个合适的缩放尺寸。
 * 
 *
 */
public class ScreenScale {

    private static final float DEFAULT_SCALE_VALUE = 1f;

    private final float defaultScale;
    private final float fontScale;
    private final float imageScale;

    /**
     * Example: (NaN, NaN, 2) gives default 1, font 1 and image 2.
     */
    private ScreenScale(float scale, float fontScale, float imageScale) {
        if (Float.isNaN(scale)) {
            this.defaultScale = DEFAULT_SCALE_VALUE;
        } else {
            this.defaultScale = scale;
        }

        if (Float.isNaN(fontScale)) {
            this.fontScale = this.defaultScale;
        } else {
            this.fontScale = fontScale;
        }

        if (Float.isNaN(imageScale)) {
            this.imageScale = this.defaultScale;
        } else {
            this.imageScale = imageScale;
        }
    }

    public static ScreenScale createScale(float defaultScale, float fontScale, float imageScale) {
        return new ScreenScale(defaultScale, fontScale, imageScale);
    }

    /**
     * 辅助函数。根据配置项生成一个ScreenScale实例。
     * 
     * @param properties
     * @return
     */
    public static ScreenScale parse(Properties properties) {

        // NumberUtils.toFloat returns the fallback for a missing or unparsable value, so a missing
        // "scale" gives 1 and a missing "scale.font" copies scale. With only "scale=1.5", all
        // three factors are 1.5, and the image scale here always equals scale.
        float scale = NumberUtils.toFloat(properties.getProperty("scale"), DEFAULT_SCALE_VALUE);
        float fontScale = NumberUtils.toFloat(properties.getProperty("scale.font"), scale);
        return new ScreenScale(scale, fontScale, scale);
    }

    public int getActualLength(float length) {
        // Rounds half up: 7 at scale 1.5 gives 10.5, plus 0.5 floored to 11; -7 gives -10.5 + 0.5
        // = -10.
        return (int) Math.floor(length * defaultScale + .5);
    }

    public float getRefLength(float length) {
        // Inverse of getActualLength but without rounding, so 11 at scale 1.5 gives about 7.33,
        // not 7. A zero scale is not rejected and gives an infinite or NaN result.
        return length / defaultScale;
    }

    public ERect getActualRect(ERect rect) {
        // Each component is rounded on its own, so the width is not derived from a rounded right
        // edge.
        return new ERect(getActualLength(rect.x), getActualLength(rect.y), getActualLength(rect.width),
                getActualLength(rect.height));
    }

    public ESize getActualSize(ESize size) {
        return new ESize(getActualLength(size.width), getActualLength(size.height));
    }

    public float getDefaultScale() {
        return defaultScale;
    }

    public float getFontSize(float fontSize) {
        // Uses fontScale rather than defaultScale and does no rounding.
        return fontSize * fontScale;
    }
    
    public float getFontScale() {
    	return fontScale;
    }

    public float getImageScale() {
        return imageScale;
    }

    public ERect getRefRect(ERect rect) {
        return new ERect(getRefLength(rect.x), getRefLength(rect.y), getRefLength(rect.width),
                getRefLength(rect.height));
    }

    public ESize getRefSize(ESize size) {
        return new ESize(getRefLength(size.width), getRefLength(size.height));
    }
}
