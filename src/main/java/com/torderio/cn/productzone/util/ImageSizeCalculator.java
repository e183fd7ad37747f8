package com.torderio.cn.productzone.util;

import android.content.Context;

import com.torderio.cn.productzone.ui.util.ScreenUtils;

/**
 * Sets the image size
 */
public class ImageSizeCalculator {

    /**
     * Calculate the size of images. The images size will not bigger than 80% of screen width or 50% of screen height
     * @param context
     * @param width
     * @param height
     * @return float array which index 0 is width, index 1 is height
     */
    public static float[] computeFitSize(Context context, float width,
                                          float height) {
        // The bounds are 80% of screen width and 50% of screen height, passed through dpToPx.
        float[] fitSize = new float[] {
                DensityUtil.dpToPx(context, (float) (ScreenUtils.getScreenWidth(context) * 0.80)),
                DensityUtil.dpToPx(context, (float) (ScreenUtils.getScreenHeight(context) * 0.50)) };

        // An image smaller than both bounds keeps its own size.
        if (width < fitSize[0] && height < fitSize[1]) {
            fitSize[0] = width;
            fitSize[1] = height;

        } else if (width > fitSize[0] && height < fitSize[1]) {
            // The width is capped at its bound and the height is scaled by the same ratio, e.g.
            // bound 800x1000 and image 1600x600 give 800x300.
            int multipleHeight = (int) (fitSize[0] * height / width);
            if (multipleHeight < fitSize[1]) {
                fitSize[1] = multipleHeight;
            }

        } else if (width < fitSize[0] && height > fitSize[1]) {
            int multipleWidth = (int) (fitSize[1] * width / height);
            if (multipleWidth < fitSize[0]) {
                fitSize[0] = multipleWidth;
            }

        } else if (width > fitSize[0] && height > fitSize[1]) {
            // Scales by width only. If the scaled height still does not fit, the bounds are
            // returned as they are.
            int multipleHeight = (int) (fitSize[0] * height / width);
            if (multipleHeight < fitSize[1]) {
                fitSize[1] = multipleHeight;
            }
        }
        // When a side equals its bound exactly, no branch matches and the bounds are returned.
        return fitSize;
    }
}
