/*
 * Uploads an article resource, starting from the constructor. It asks ArticleService for S3
 * authorization. For resource types that carry a file, it then sends the file to the returned URI
 * with signed headers and requests a presigned URL for the stored object before reporting success.
 * The "Text" and "BGCInUGC" types stop after authorization. Each stage is started from the onNext
 * of the stage before it through CacheHelper.subscribe. Any failure closes the optional dialog and
 * calls onError. A static write counter, shared by every instance, limits progress callbacks to
 * the second time the body is written.
 */
package com.torderio.cn.productzone.api;

import android.app.ProgressDialog;

import com.torderio.cn.productzone.model.CreateS3AuthRequest;
import com.torderio.cn.productzone.model.CreateS3AuthResponse;
import com.torderio.cn.productzone.model.CreateS3UploadHeader;
import com.torderio.cn.productzone.model.PresignedUrlRequest;
import com.torderio.cn.productzone.model.PresignedUrlResponse;
import com.torderio.cn.productzone.model.UploadFileResponse;
import com.torderio.cn.productzone.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ResourceUploader {

    /**
     * Shared by every instance and reset to 0 by each constructor. createProgressBody increments
     * it, and the progress listener reads it.
     */
    private static int writeAttempts;
    private Boolean showDialog = true;
    private ProgressDialog progressDialog;
    private UploadCallback callback;
    private File file;
    private CreateS3AuthRequest authRequest;
    private String uploadUri;

    /**
     * The upload begins inside the constructor, so callbacks may fire any time after it.
     * progressDialog must be non-null when dlg is true.
     */
    public ResourceUploader(Boolean dlg, ProgressDialog progressDialog, File file, UploadCallback callback,
                            CreateS3AuthRequest authRequest) {
        writeAttempts = 0;
        this.showDialog = dlg;
        this.progressDialog = progressDialog;
        this.callback = callback;
        this.file = file;
        this.authRequest = authRequest;
        startUpload();
    }

    public interface UploadCallback {
        void onUploadComplete(String path, String id);

        void onError(Throwable t);

        void onBytesUploaded(long bytes);
    }

    private void startUpload() {
        if(showDialog) {
            progressDialog.setMessage("正在上传，请稍后...");
            progressDialog.show();
        }

        requestUploadAuth();
    }


    /**
     * authRequest.getResourceType() must be non-null, because equals is called on it before
     * anything else.
     */
    private void requestUploadAuth() {
        // Only resource types that upload a file need it to exist. If it is missing, onError gets
        // a FileNotFoundException, no request is made, and the dialog opened by startUpload is cancelled.
        if (!authRequest.getResourceType()
                .equals("BGCInUGC") && !authRequest.getResourceType().equals("Text") && !file.exists()) {
            if(showDialog){
                progressDialog.cancel();
            }
            callback.onError(new FileNotFoundException(file.getAbsolutePath()));
            return;
        }

        // Sends the auth request even for Text and BGCInUGC. For those types the reply's id is the
        // only result needed.
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().createS3Auth(authRequest), new rx.Observer<CreateS3AuthResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(showDialog){
                    progressDialog.cancel();
                }
                callback.onError(e);
            }

            @Override
            public void onNext(CreateS3AuthResponse response) {
                // For Text and BGCInUGC the auth reply's id is the result. uploadUri is set only
                // in uploadToS3, so this path passes a null path, and the dialog is cancelled.
                if (authRequest.getResourceType().equals("Text") || authRequest.getResourceType().equals("BGCInUGC")) {
                    callback.onUploadComplete(uploadUri, response.getId());
                    if(showDialog){
                        progressDialog.cancel();
                    }
                    return;
                }
                // Every other resource type goes on to send the file itself.
                uploadToS3(authRequest, response);
            }
        });
    }

    /**
     * 上传文件
     * @param request 请求体参数
     */
    private void uploadToS3(CreateS3AuthRequest request, CreateS3AuthResponse response) {

        // Saved so that confirmUpload can report it once the presigned URL request succeeds.
        uploadUri = response.getURI();
        // Length, content type and hash come from the caller's request, not from the file.
        // Authorization and date come from the auth reply.
        CreateS3UploadHeader header = new CreateS3UploadHeader();
        header.setContentType(request.getContentType());
        header.setContentLength(request.getContentLength());
        header.setAuthorization(response.getAuthorization());
        header.setxAmzContentSHA256(request.getContentHash());
        header.setxAmzDate(response.getxAmzDate());

        RequestBody body = createProgressBody(MediaType.parse(request.getContentType()), file, new ProgressListener() {
            @Override
            public void onProgress(long contentLength, long bytesWritten, boolean done) {
                // 仅在第二次写入请求体时回调进度
                if(writeAttempts == 2) {
                    if(done){
                        LogUtil.logWarn("Test","upload file is done");
                    }
                    // The value is the chunk size, not a running total. A 5000-byte file reports
                    // 2048, 2048 and then 904.
                    callback.onBytesUploaded(bytesWritten);
                }
            }
        });

        CacheHelper.getInstance().subscribe(ArticleService.getInstance().uploadToS3(uploadUri, header, body), new rx.Observer<UploadFileResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(showDialog) {
                    progressDialog.cancel();
                }
                callback.onError(e);
            }

            @Override
            public void onNext(UploadFileResponse uploadFileResponse) {
                // The id comes from the auth reply captured from the enclosing method's parameter,
                // not from the upload reply.
                confirmUpload(response.getId());

            }
        });
    }


    /**
     * 上传完成
     */
    private void confirmUpload(String id) {
        // The object key is the file's name only, not its path. The expiry is 3600 seconds, which
        // is one hour. The presigned URL that comes back is checked only for null and is not
        // passed to the callback.
        PresignedUrlRequest request = new PresignedUrlRequest();
        request.setId(id);
        request.setObjectKey(file.getName());
        request.setExpireSeconds(3600);
        request.setSetPublic("1");

        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getPresignedUrl(request), new rx.Observer<PresignedUrlResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(showDialog) {
                    progressDialog.cancel();
                }
                callback.onError(e);
            }

            @Override
            public void onNext(PresignedUrlResponse presignedUrlResponse) {
                // A null reply is reported as an error and cancels the dialog.
                if(presignedUrlResponse == null){
                    if(showDialog) {
                        progressDialog.cancel();
                    }
                    callback.onError(new IOException("Empty presigned URL response"));
                    return;
                }
                // Success is reported before the dialog is closed. The path reported is the upload
                // URI from the auth reply.
                callback.onUploadComplete(uploadUri, id);
                if(showDialog) {
                    progressDialog.cancel();
                }
            }
        });


    }


    /**
     * The file is opened inside the try block, so a failure to open it also goes through the
     * catch. Unlike FaqFileUploader's version, every exception, IOException included, is wrapped
     * in a new IOException. The finally block closes the source only if it was opened.
     */
    public static RequestBody createProgressBody(final MediaType contentType, final File file, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                ++writeAttempts;
                Source source = null;
                try {
                    source = Okio.source(file);
                    Buffer buf = new Buffer();
                    // Counts down from the file length to 0 to compute done. A 4096-byte file
                    // reaches 0 on its second 2048-byte chunk. An empty file never calls the
                    // listener.
                    Long remaining = contentLength();
                    for (long readCount = 0; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                        remaining -= readCount;
                        listener.onProgress(contentLength(), readCount, remaining == 0);
                    }
                } catch (Exception ae) {
                    ae.printStackTrace();
                    throw new IOException(ae);
                } finally {
                    if (source != null) {
                        source.close();
                    }
                }
            }
        };
    }

    /**
     * current is the size of the latest chunk, and total is the file length at the moment of the
     * call.
     */
    interface ProgressListener {
        void onProgress(long total, long current, boolean done);
    }


}
