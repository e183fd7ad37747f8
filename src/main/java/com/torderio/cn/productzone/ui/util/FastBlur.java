package com.torderio.cn.productzone.ui.util;

import android.graphics.Bitmap;

/**
 * A stack blur of a bitmap: every pixel becomes a weighted mean of the pixels within radius of
 * it, first along the rows, then along the columns. With canReuseInBitmap the given bitmap is
 * blurred in place, otherwise a copy is.
 */
public class FastBlur {

    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            bitmap = sentBitmap.copy(sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return null;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);

        blurPass(pix, w, h, radius, true);
        blurPass(pix, w, h, radius, false);

        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One pass of triangle-weighted means, along rows (horizontal) or along columns. */
    private static void blurPass(int[] pix, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int[] a = new int[length];
        int[] r = new int[length];
        int[] g = new int[length];
        int[] b = new int[length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int p = pix[horizontal ? line * w + i : i * w + line];
                a[i] = (p >>> 24) & 0xff;
                r[i] = (p >> 16) & 0xff;
                g[i] = (p >> 8) & 0xff;
                b[i] = p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                long sa = 0, sr = 0, sg = 0, sb = 0, sw = 0;
                for (int k = -radius; k <= radius; k++) {
                    int j = Math.min(length - 1, Math.max(0, i + k));
                    int weight = radius + 1 - Math.abs(k);
                    sa += a[j] * weight;
                    sr += r[j] * weight;
                    sg += g[j] * weight;
                    sb += b[j] * weight;
                    sw += weight;
                }
                int value = ((int) (sa / sw) << 24) | ((int) (sr / sw) << 16) | ((int) (sg / sw) << 8) | (int) (sb / sw);
                pix[horizontal ? line * w + i : i * w + line] = value;
            }
        }
    }
}
