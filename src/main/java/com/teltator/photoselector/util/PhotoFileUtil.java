package com.teltator.photoselector.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Files of picked photos sent in chat: the small inline thumbnail, and removal of the temporary copies.
 */
public class PhotoFileUtil {

    private static final int THUMBNAIL_SIZE = 200;

    /**
     * A JPEG thumbnail of the image at path, at most 200 px on its longer side, as Base64 text (what
     * ImageUtils.decodeBase64Bitmap reads back). Null when the file cannot be decoded.
     */
    public static String getThumbnail(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, THUMBNAIL_SIZE * 1f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumbnail = scale < 1f ? Bitmap.createScaledBitmap(bitmap,
                Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true)
                : bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 60, out);
        if (thumbnail != bitmap) {
            thumbnail.recycle();
        }
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Deletes a copy the picker wrote into an app cache folder; the user's own files are left alone.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        if (file.getAbsolutePath().contains(File.separator + "cache" + File.separator)) {
            file.delete();
        }
    }
}
