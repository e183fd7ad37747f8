/*
 * Static bitmap helpers for the photo loading path. They read image size and detect long images
 * with bounds-only decodes, look up the EXIF rotation, scale while keeping the aspect ratio, and
 * write JPEGs into an image folder under the external cache directory. compressFileToBytes uses
 * calculateInSampleSize and computeSampleRatio to subsample during decoding, then
 * computeScaleRatio to shrink the result to a pixel budget before encoding. saveBitmapToCache and
 * deleteCachedImage build the same path from a file name, so one removes what the other wrote.
 * Several helpers report failure by returning null or zero instead of throwing.
 */
package com.teltator.photoselector.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.teltator.photoselector.model.ImageSize;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public class ImageUtils {

    /**
     * 将bitmap文件放置到缓存目录下
     *
     * @param context  上下文
     * @param bitmap   bitmap文件
     * @param fileName 文件名称
     * @return 返回文件路径
     */
    public static String saveBitmapToCache(Context context,
                                           Bitmap bitmap, String fileName) {
        // Uses JPEG quality 70 by default.
        return saveBitmapToCache(context, bitmap, fileName, 70);
    }

    /**
     * Keeps the aspect ratio: a 4000x3000 bitmap scaled to width 1550 gives scale 0.3875 and
     * height 1162, truncated from 1162.5. Returns null for null input, a non-positive width, or a
     * failed scale.
     */
    public static Bitmap scaleBitmapToWidth(Bitmap bitmap, int destWidth) {

        if (bitmap == null || destWidth <= 0) {
            return null;
        }
        float scale = (destWidth * 1.0f) / bitmap.getWidth();
        int destHeight = (int) (scale * bitmap.getHeight());
        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, destWidth,
                    destHeight, true);
        } catch (Exception e) {
            return null;
        }
        return resizedBitmap;
    }


    /**
     * Mirror of scaleBitmapToWidth: a 4000x3000 bitmap scaled to height 1550 gives scale about
     * 0.5167 and width 2066.
     */
    public static Bitmap scaleBitmapToHeight(Bitmap bitmap, int destHeight) {
        if (bitmap == null || destHeight <= 0) {
            return null;
        }
        float scale = (destHeight * 1.0f) / bitmap.getHeight();
        int destWidth = (int) (scale * bitmap.getWidth());
        Bitmap resizedBitmap = null;
        try {
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, destWidth,
                    destHeight, true);
        } catch (Exception e) {
            return null;
        }
        return resizedBitmap;
    }

    public static Bitmap resizeBitmapToWidth(Bitmap bitmap, int destWidth) {
        return scaleBitmapToWidth(bitmap, destWidth);
    }

    /*
        判断是否为GIF文件
     */
    public static boolean isGifFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // The split is on a literal dot and the last piece is compared in upper case, so "a.Gif"
        // matches; the length check covers a path made only of dots, which splits to an empty
        // array.
        String[] array = filePath.split("\\.");
        if (array.length > 0 && array[array.length - 1].toUpperCase().equals("GIF")) {
            return true;
        }
        return false;

    }

    /**
     * Reads only the bounds, without pixels. An image counts as long when one side is over 3000
     * and more than three times the other: 1000x3500 is long, 1200x3500 is not, because 3600 is
     * not below 3500.
     */
    public static boolean isLongImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        boolean result = false;
        if (options.outHeight > 3000 && isMoreThanTriple(options.outWidth, options.outHeight)) {
            result = true;
        }
        if (options.outWidth > 3000 && isMoreThanTriple(options.outHeight, options.outWidth)) {
            result = true;
        }
        return result;
    }

    /**
     * True only when value2 is strictly greater than three times value1.
     */
    public static boolean isMoreThanTriple(int value1, int value2) {
        return value2 > value1 * 3;
    }

    /**
     * Maps the EXIF orientation to clockwise degrees; any other orientation value, and any read
     * failure, gives 0.
     */
    public static int getExifRotation(String path) {
        int exifRotation = 0;
        ExifInterface exif;
        try {
            exif = new ExifInterface(path);
            int exifOrientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exifRotation;
    }

    /**
     * Writes to <external cache>/image/<fileName>.jpg and deletes any existing file there first,
     * so the same name overwrites the earlier output. Returns that path, or null if writing throws
     * an IOException.
     */
    public static String saveBitmapToCache(Context context, Bitmap bitmap,
                                           String fileName, int imageQuality) {
        String directory = context.getExternalCacheDir().getAbsolutePath() + "/image/";
        String path = context.getExternalCacheDir().getAbsolutePath() + "/image/" + fileName + ".jpg";
        String returnString;
        try {
            File dirFiles = new File(directory);
            if (!dirFiles.exists()) {
                // mkdir creates only this last folder; the cache directory above it already exists
                // for getExternalCacheDir to return its path.
                dirFiles.mkdir();
            }
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            returnString = path;
        } catch (IOException e) {
            returnString = null;
        }
        return returnString;
    }

    /**
     * Builds the same path as saveBitmapToCache, so the same fileName removes the file written
     * there.
     */
    public static void deleteCachedImage(Context context, String fileName) {
        String path = context.getExternalCacheDir().getAbsolutePath() + "/image/" + fileName + ".jpg";
        File f = new File(path);
        if (f != null && f.exists() && f.isFile()) {
            f.delete();
        }
    }

    /**
     * A bounds-only decode fills in the width and height without allocating pixels.
     */
    public static ImageSize getImageSize(String path) {
        ImageSize size = new ImageSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);
        size.setWidth(options.outWidth);
        size.setHeight(options.outHeight);

        return size;
    }

    /**
     * Decodes in two passes: a bounds pass picks a subsample for about 800K pixels, then the
     * decoded bitmap is scaled to about 600K pixels and encoded as JPEG at quality 70. Example:
     * for 4000x3000 the ratio is ceil(sqrt(12,000,000 / 819,200)) = 4, the decode gives 1000x750,
     * the factor is sqrt(614,400 / 750,000) ≈ 0.905, and the output is 905x678.
     */
    public static byte[] compressFileToBytes(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(path, options);

        options.inSampleSize = ImageUtils.calculateInSampleSize(options, -1, 800 * 1024);
        // The same options are reused for the real decode, so inJustDecodeBounds must be turned
        // off or no bitmap is produced.
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = false;
        options.inPurgeable = true;
        options.inTempStorage = new byte[16 * 1024];
        FileInputStream s = null;
        ByteArrayOutputStream b = null;
        try {
            s = new FileInputStream(path);
            Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFileDescriptor(s.getFD(), null, options);
            if (bmp == null) {
                return null;
            }

            double sampleSize = 0;
            // Scale image.
            sampleSize = Math.min(1d, computeScaleRatio(options.outWidth * options.outHeight, 600 * 1024));
            Bitmap scaled = Bitmap.createScaledBitmap(bmp,
                    (int) (options.outWidth * sampleSize), (int) (options.outHeight * sampleSize), true);
            bmp.recycle();

            b = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 70, b);

            scaled.recycle();

            return b.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (s != null) {
                    s.close();
                }
                if (b != null) {
                    b.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.gc();
        }
        // Reached only after a caught I/O exception; in those paths b has not been created yet, so
        // the result is null.
        return b == null ? null : b.toByteArray();
    }

    /**
     * Takes the square root because the factor is applied to both sides: a pixel ratio of 0.25
     * gives a side factor of 0.5.
     */
    private static double computeScaleRatio(int origPixel, int targetPixel) {
        return Math.sqrt(targetPixel * 1.0d / origPixel);
    }

    public static String getFileNameWithoutExtension(String path) {
        if (path == null) {
            return "";
        }
        File f = new File(path);
        String fName = f.getName();

        // Removes only the last extension: "b.tar.gz" becomes "b.tar". A trailing dot with nothing
        // after it is left in place.
        return fName.replaceAll("[.][^.]+$", "");
    }

    /**
     * Decodes the whole file and rotates it with a matrix; 90 and 270 swap the width and height.
     */
    public static Bitmap loadRotatedBitmap(String path, int rotate) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotate) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes JPEG at quality 80 and does nothing for a null or recycled bitmap; I/O errors are
     * printed, not rethrown, and parent folders are not created.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        File file = new File(path);
        BufferedOutputStream stream;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                stream.flush();
            } finally {
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rounds the raw ratio up to a power of two when it is at most 8, otherwise up to a multiple
     * of 8: 3 becomes 4, 5 becomes 8, and 13 becomes 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int targetWidth,
                                            int targetHeight) {
        int retSampleSize = computeSampleRatio(options, targetWidth,
                targetHeight);
        int finalSampleSize = 1;
        if (retSampleSize <= 8) {
            while (finalSampleSize < retSampleSize) {
                finalSampleSize <<= 1;
            }
        } else {
            finalSampleSize = 8 * ((retSampleSize + 7) / 8);
        }

        return finalSampleSize;
    }

    /**
     * -1 means a limit is not set. lowerBound is the smallest ratio that fits the pixel budget,
     * and upperBound is the largest ratio that keeps the shorter side at minSideLength. When the
     * two conflict, lowerBound wins. With only the pixel budget set, lowerBound is used; with both
     * unset, the result is 1.
     */
    private static int computeSampleRatio(BitmapFactory.Options options,
                                          int minSideLength, int maxNumOfPixels) {
        double width = options.outWidth;
        double height = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(width / minSideLength),
                Math.floor(height / minSideLength));
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == -1)
                && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Returns null when the Base64 decode throws or when the bytes do not decode as an image.
     */
    public static Bitmap decodeBase64Bitmap(String base64Picture) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(base64Picture, Base64.DEFAULT);
            bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
