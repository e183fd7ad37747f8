package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.api.ResourceUploader;
import com.torderio.cn.productzone.model.CreateS3AuthRequest;
import com.torderio.cn.productzone.model.article.Resource;

import java.io.File;
import java.util.UUID;

/**
 * Uploads the local file of a resource (a chat picture or voice clip) through the resource upload
 * flow: the resource carries its content hash, length, type and object key. The callback gets
 * the local file and the uploaded URI on success.
 */
public class UploadManager {

    public interface UploadCallback {
        void success(File oldFile, String key);

        void onProgress(long progress);

        void failed();
    }

    private static UploadManager instance;

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    private UploadManager() {
    }

    public void upload(Resource resource, final UploadCallback callback) {
        final File file = new File(resource.getURI());
        CreateS3AuthRequest request = new CreateS3AuthRequest();
        request.setHeight("" + resource.getHeight());
        request.setWidth("" + resource.getWidth());
        // A fresh name that keeps the file's extension, like the other uploads.
        request.setObjectKey(UUID.randomUUID().toString() + "." + StorageUtil.getFileExtension(resource.getObjectKey()));
        request.setContentHash(resource.getContentHash());
        request.setContentLength(StringUtils2.isNotEmpty(resource.getContentLength())
                ? Long.parseLong(resource.getContentLength()) : file.length());
        request.setContentType(resource.getContentType());
        request.setResourceType(resource.getType());
        request.setDuration("" + resource.getDuration());

        new ResourceUploader(false, null, file, new ResourceUploader.UploadCallback() {
            @Override
            public void onUploadComplete(String path, String id) {
                callback.success(file, path);
            }

            @Override
            public void onError(Throwable t) {
                callback.failed();
            }

            @Override
            public void onBytesUploaded(long bytes) {
                callback.onProgress(bytes);
            }
        }, request);
    }
}
