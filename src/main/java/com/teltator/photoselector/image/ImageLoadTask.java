/*
 * Prepares one photo in the background and returns the same PhotoEntity to the ImageLoadCallback
 * on the main thread. GIFs pass through untouched. Other images are decoded first. A photo with an
 * EXIF rotation is saved upright as a cached JPEG. Long images, or all images when compression is
 * forced, may then be resized and saved under the same cache name. The cache path is recorded with
 * setCompressedPath, which is called only on the paths that write a JPEG.
 */
package com.teltator.photoselector.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.teltator.photoselector.model.ImageSize;
import com.teltator.photoselector.model.PhotoEntity;

import java.lang.ref.SoftReference;
import java.util.HashMap;

@NBSInstrumented
public class ImageLoadTask extends AsyncTask<Void, Void, PhotoEntity> {


    private Context mContext;
    /**
     * Soft references keyed by file path, so decoded bitmaps can be reclaimed under memory
     * pressure; the map is created in the constructor, so its entries last only as long as this
     * task.
     */
    private HashMap<String, SoftReference<Bitmap>> cache;
    private PhotoEntity mPhoto;
    private ImageLoadCallback callback;
    /**
     * When false, an unrotated image that is not long is returned without any resizing.
     */
    private boolean forceCompress;

    public ImageLoadTask(Context context, PhotoEntity photo, boolean compress, ImageLoadCallback imageLoadCallback) {
        this.mPhoto = photo;
        this.callback = imageLoadCallback;
        this.mContext = context;
        cache = new HashMap<String, SoftReference<Bitmap>>();
        this.forceCompress = compress;
    }

    /**
     * Runs on the AsyncTask worker thread and returns mPhoto on every path; the entity is changed
     * only through setCompressedPath.
     */
    @Override
    protected PhotoEntity doInBackground(Void... params) {
        //不处理GIF文件 直接返回照片信息
        if(ImageUtils.isGifFile(mPhoto.getPath())){
            return mPhoto;
        }
        Bitmap bitmap = null;
        int angle = 0;
        angle = ImageUtils.getExifRotation(mPhoto.getPath());
        // If the cached bitmap was already cleared, bitmap stays null and the photo is returned
        // early below.
        if (cache.containsKey(mPhoto.getPath())) {
            SoftReference<Bitmap> reference = cache.get(mPhoto.getPath());
            Bitmap deadBitmap = reference.get();
            if (deadBitmap != null) {
                bitmap = deadBitmap;
            }
        } else {
            //处理长图
            if (ImageUtils.isLongImage(mPhoto.getPath())) {
                // Long images skip the downsampling path and are decoded at full resolution.
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(mPhoto.getPath());
            } else {
                try {
                    // Other images go through compressFileToBytes, which subsamples and shrinks
                    // them to roughly 600K pixels; if it returns null, evaluating .length throws
                    // before the decode, and the catch falls back to a full-size decode.
                    bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(ImageUtils.compressFileToBytes(mPhoto.getPath()), 0, ImageUtils.compressFileToBytes(mPhoto.getPath()).length);
                } catch (Exception e) {
                    bitmap = NBSBitmapFactoryInstrumentation.decodeFile(mPhoto.getPath());
                }
            }

            cache.put(mPhoto.getPath(), new SoftReference<Bitmap>(bitmap));
        }

        // A file that cannot be decoded is returned as is, with no cache file written.
        if (bitmap == null) {
            return mPhoto;
        }
        int scaledWidth = 1600;
        int scaledHeight = 3000;

        // A rotated photo is decoded again from the file at full resolution and saved upright; any
        // resize below works on this rotated bitmap and overwrites the same cache file, because it
        // is saved under the same name.
        if (angle != 0) {
            bitmap = ImageUtils.loadRotatedBitmap(mPhoto.getPath(), angle);
            String compressedPath = ImageUtils.saveBitmapToCache(mContext, bitmap, mPhoto.getFileName());
            mPhoto.setCompressedPath(compressedPath);
        } else {
            if (!forceCompress && !ImageUtils.isLongImage(mPhoto.getPath())) {
                return mPhoto;
            }
        }
        // Dimensions come from the file's stored bounds, not from the bitmap currently held.
        ImageSize imageSize = ImageUtils.getImageSize(mPhoto.getPath());
        int imageWidth = imageSize.getWidth();
        int imageHeight = imageSize.getHeight();
        // Example: a 1000x4000 file passes (4000 > 3000 and 4000 > 3000); its width of 1000 is
        // within 1550, so it is kept, and the result is saved at quality 70.
        if (imageHeight > 3000 && imageHeight > imageWidth * 3) {
            if (imageWidth > (scaledWidth - 50)) {
                imageWidth = scaledWidth - 50;
            }
            bitmap = ImageUtils.resizeBitmapToWidth(bitmap, imageWidth);
            String compressedPath = ImageUtils.saveBitmapToCache(mContext, bitmap, mPhoto.getFileName(), 70);
            mPhoto.setCompressedPath(compressedPath);
        } else if (imageWidth > 3000 && imageWidth > imageHeight * 3) {

            // A wide long image is resized to a width of 1550 and keeps its aspect ratio.
            bitmap = ImageUtils.resizeBitmapToWidth(bitmap, scaledWidth - 50);
            String compressedPath = ImageUtils.saveBitmapToCache(mContext, bitmap, mPhoto.getFileName(), 70);
            mPhoto.setCompressedPath(compressedPath);
        } else if (imageWidth > scaledWidth - 50 || imageHeight > scaledHeight - 340) {
            if (imageWidth > imageHeight) {
                bitmap = ImageUtils.scaleBitmapToHeight(bitmap, scaledWidth - 50);
            } else {
                bitmap = ImageUtils.scaleBitmapToHeight(bitmap, scaledHeight - 340);
            }
            String compressedPath = ImageUtils.saveBitmapToCache(mContext, bitmap, mPhoto.getFileName());
            mPhoto.setCompressedPath(compressedPath);
        }
        return mPhoto;
    }

    /**
     * AsyncTask calls this on the main thread, so the callback runs there.
     */
    @Override
    protected void onPostExecute(PhotoEntity photo) {
        callback.onFinished(photo);
    }
}
