package com.torderio.cn.productzone.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.torderio.cn.productzone.model.MediaModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for sharing and uploading: scaling to a size and a byte budget (share targets
 * take thumbnails of at most 32 KB), JPEG bytes, square crops, image sizes and saved copies.
 */
public class BitmapUtil {

    /**
     * Scales the bitmap to fit width x height, keeping its aspect ratio, then further down until
     * its JPEG form takes at most maxKb kilobytes.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        Bitmap result = ratio < 1 ? scale(bitmap, ratio) : bitmap;
        while (toJpeg(result, 100).length > maxKb * 1024 && result.getWidth() > 1 && result.getHeight() > 1) {
            result = scale(result, 0.9f);
        }
        return result;
    }

    public static Bitmap compressBitmap(Bitmap bitmap, int width, int height, int maxKb) {
        return scaleBitmap(bitmap, width, height, maxKb);
    }

    public static Bitmap createThumbnail(Bitmap bitmap, int width, int height, int maxKb) {
        return scaleBitmap(bitmap, width, height, maxKb);
    }

    public static Bitmap resize(Bitmap bitmap, int width, int height, int maxKb) {
        return scaleBitmap(bitmap, width, height, maxKb);
    }

    public static Bitmap thumbnail(Bitmap bitmap, int width, int height, int maxKb) {
        return scaleBitmap(bitmap, width, height, maxKb);
    }

    /** Scales the bitmap to the given width, keeping its aspect ratio. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        if (bitmap == null || bitmap.getWidth() == width) {
            return bitmap;
        }
        return scale(bitmap, (float) width / bitmap.getWidth());
    }

    private static Bitmap scale(Bitmap bitmap, float ratio) {
        int w = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int h = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** The centred square of the bitmap, as large as its shorter side. */
    public static Bitmap cropToSquare(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int x = (bitmap.getWidth() - size) / 2;
        int y = (bitmap.getHeight() - size) / 2;
        return Bitmap.createBitmap(bitmap, x, y, size, size, new Matrix(), true);
    }

    /** The bitmap as JPEG bytes; with needRecycle the bitmap is recycled afterwards. */
    public static byte[] toByteArray(Bitmap bitmap, boolean needRecycle) {
        byte[] bytes = toJpeg(bitmap, 100);
        if (needRecycle) {
            bitmap.recycle();
        }
        return bytes;
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap, boolean needRecycle) {
        return toByteArray(bitmap, needRecycle);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        return toByteArray(bitmap, needRecycle);
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        return toByteArray(bitmap, needRecycle);
    }

    public static byte[] compressToBytes(Bitmap bitmap, boolean needRecycle) {
        return toByteArray(bitmap, needRecycle);
    }

    public static byte[] toThumbBytes(Bitmap bitmap, boolean needRecycle) {
        return toByteArray(bitmap, needRecycle);
    }

    public static byte[] toThumbData(Bitmap bitmap, boolean needRecycle) {
        return toByteArray(bitmap, needRecycle);
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Packed RGB bytes (3 per pixel) as ARGB pixels for Bitmap.createBitmap. */
    public static int[] toPixels(byte[] rgb) {
        int[] pixels = new int[rgb.length / 3];
        for (int i = 0; i < pixels.length; i++) {
            int r = rgb[i * 3] & 0xff;
            int g = rgb[i * 3 + 1] & 0xff;
            int b = rgb[i * 3 + 2] & 0xff;
            pixels[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return pixels;
    }

    public static int[] bytesToPixels(byte[] rgb) {
        return toPixels(rgb);
    }

    /**
     * Saves the bitmap as JPEG in StorageUtil.imageDir under fileName (".jpg" is added when the
     * name has no extension) and returns the file's path, or null when it cannot be written.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        String name = fileName.indexOf('.') >= 0 ? fileName : fileName + ".jpg";
        File dir = new File(StorageUtil.imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Width and height of a local image file, read without decoding its pixels (0 when unreadable). */
    public static MediaModel getImageInfo(String path) {
        MediaModel model = new MediaModel();
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            model.setWidth(Math.max(options.outWidth, 0));
            model.setHeight(Math.max(options.outHeight, 0));
        }
        return model;
    }

    public static MediaModel getMediaModel(String path) {
        return getImageInfo(path);
    }

    public static boolean isGif(String url) {
        if (url == null) {
            return false;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.toLowerCase().endsWith(".gif");
    }

    /** Taller than three times its width. */
    public static boolean isLongImage(int width, int height) {
        return height > width * 3;
    }

    /** Wider than three times its height. */
    public static boolean isWideImage(int width, int height) {
        return width > height * 3;
    }
}
