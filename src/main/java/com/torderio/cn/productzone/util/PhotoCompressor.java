/*
 * Prepares a photo the user picked for avatar upload. compressFirstSelected takes the first entry
 * of the SelectedItems list, clears that list and starts a CompressTask with the photo's path. The
 * task crops and scales the image off the main thread in compressImage. Back on the main thread,
 * onPostExecute passes the resulting file to AvatarUploader, or reports failure through the same
 * UploadListener.
 */
package com.torderio.cn.productzone.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;

import java.io.File;
import java.util.List;

/**
 * 通过将图片缩放到规定尺寸来缩小图片文件大小
 */
public class PhotoCompressor {

    /**
     * 选择用户从本地选择的图片（只能选择一张）
     */
    public void compressFirstSelected(AvatarUploader.UploadListener callback) {
        List<PhotoEntity> items = SelectedItems.getInstance().getItems();
        if (null != items && items.size() > 0) {
            PhotoEntity entity = items.get(0);
            CompressTask task = new CompressTask(callback);
            // The path is read before the clear below, so emptying the list does not affect the
            // running task. Only the first item is processed, even if several are present.
            task.execute(entity.getPath());
            items.clear();
        }
    }

    /**
     * 让目标图片的大小不超过最大边长
     */
    @NBSInstrumented
    private class CompressTask extends AsyncTask<String, Void, String> {

        private AvatarUploader.UploadListener callback;

        public CompressTask(AvatarUploader.UploadListener callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(String... param) {
            // Runs on the background thread and uses only the first path argument.
            return compressImage(param[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result means the path was empty, the file was missing or decoding failed. If
            // the callback is also null, that case ends without any notification.
            if (null != result) {
                File avatarFile = new File(result);
                AvatarUploader.getInstance(callback).updateAvatar(avatarFile);
            } else if (callback != null) {
                callback.onUploadFailed();
                callback.finish();
            }
        }

        /**
         * 对所选图片进行裁剪和缩放，然后对缩放后的正方形图片进行压缩
         *
         * @param srcPath 原图路径
         * @return 压缩后的图片路径，无需处理时返回原图路径，无法解码时返回null
         */
        private String compressImage(final String srcPath) {
            if (StringUtils2.isEmpty(srcPath)) {
                return null;
            }

            File srcFile = new File(srcPath);
            if(!srcFile.exists()){
                return null;
            }

            String destPath = srcPath;
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(srcPath);
            if (null != bitmap) {
                Bitmap scaledBitmap = bitmap;
                // The current time in milliseconds becomes the name of any copy saved below.
                String fileName = System.currentTimeMillis() + "";
                int originalWidth = bitmap.getWidth();
                int originalHeight = bitmap.getHeight();
                // 如果原图片的宽度和高度都大于640px，需要对原图片进行缩放
                if (originalWidth > 640 && originalHeight > 640) {
                    // 首先需要对原图片进行截取变成正方形，否则变成正方形的过程中会出现拉伸效果
                    if(originalWidth != originalHeight){ // 原图片不是正方形
                        scaledBitmap = BitmapUtil.cropToSquare(bitmap);
                    }
                    // 对正方形的图片进行缩放
                    scaledBitmap = BitmapUtil.scaleBitmap(scaledBitmap, 640);
                    destPath = BitmapUtil.saveBitmap(scaledBitmap, fileName);

                } else { // 否则不需要对原图片进行缩放，直接对原图片进行裁剪就可以
                    // 如果选取的图片不是正方形，则裁剪成正方形
                    if(originalWidth != originalHeight){
                        scaledBitmap = BitmapUtil.cropToSquare(bitmap);
                        destPath = BitmapUtil.saveBitmap(scaledBitmap, fileName);
                    }
                }
            } else {
                destPath = null;
            }
            return destPath;
        }
    }
}
