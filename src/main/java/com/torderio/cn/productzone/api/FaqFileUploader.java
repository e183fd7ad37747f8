/*
 * Uploads a file for the FAQ feature in three chained steps, starting from the constructor. It
 * asks FaqClient for S3 upload authorization, sends the file to the returned URI with signed
 * headers, and then marks the resource as uploaded. Each step is started from the onNext of the
 * step before it, and every subscription goes through CacheHelper. A failure at any step closes
 * the optional progress dialog and goes to callback.onError. Success passes the upload URI and
 * resource id to onUploadComplete. Progress comes from a request body that streams the file in
 * chunks of up to 2048 bytes and counts its writes in a static field shared by every instance.
 */
package com.torderio.cn.productzone.api;

import android.app.ProgressDialog;

import com.torderio.cn.productzone.model.CreateS3UploadHeader;
import com.torderio.cn.productzone.model.UploadFileResponse;
import com.torderio.cn.productzone.model.faq.CreateS3ResourceAuth;
import com.torderio.cn.productzone.model.faq.FAQCreateS3AuthRequest;
import com.torderio.cn.productzone.model.faq.FAQCreateS3AuthResponse;
import com.torderio.cn.productzone.model.faq.FAQSetResourceUploadCompleteRequest;
import com.torderio.cn.productzone.model.faq.FAQSetResourceUploadCompleteResponse;
import com.torderio.cn.productzone.util.LogUtil;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FaqFileUploader {
    /**
     * Counts how many times writeTo has run. It is static because createProgressBody is static and
     * can only reach static state. Every constructor resets it to 0, and the listener reports
     * progress only while it equals 2.
     */
    private static int writeAttempts;
    private Boolean showDialog = true;
    private ProgressDialog progressDialog;
    private UploadCallback callback;
    private File file;
    private FAQCreateS3AuthRequest authRequest;
    private String uploadUri;

    /**
     * Starts the upload at once, so all callbacks may fire any time after construction. When dlg
     * is true, progressDialog must be non-null. dlg must not be null itself, because it is unboxed
     * in the if checks.
     */
    public FaqFileUploader(Boolean dlg, ProgressDialog progressDialog, File file, UploadCallback callback,
                        FAQCreateS3AuthRequest authRequest) {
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
        // The dialog is shown before the auth request goes out, and every later exit path cancels
        // it.
        if(showDialog) {
            progressDialog.setMessage("正在上传，请稍后...");
            progressDialog.show();
        }

        requestUploadAuth();
    }


    private void requestUploadAuth() {
        CacheHelper.getInstance().subscribe(FaqClient.getInstance().createS3Auth(authRequest), new rx.Observer<FAQCreateS3AuthResponse>() {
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
            public void onNext(FAQCreateS3AuthResponse response) {
                // A null auth reply starts no upload and calls no callback.
                if(response != null){
                    uploadToS3(authRequest, response);
                }
            }
        });
    }

    /**
     * 上传文件
     * @param request 请求体参数
     */
    private void uploadToS3(FAQCreateS3AuthRequest request, FAQCreateS3AuthResponse response) {

        CreateS3ResourceAuth createS3ResourceAuth = response.getCreateS3ResourceAuth();

        // Kept in a field because markUploadComplete later passes it to onUploadComplete as the
        // path.
        uploadUri = createS3ResourceAuth.getUri();
        // Content type, length and SHA-256 hash come from the caller's auth request, not from the
        // file. Authorization and date come from the auth reply.
        CreateS3UploadHeader header = new CreateS3UploadHeader();
        header.setContentType(request.getContentType());
        header.setContentLength(request.getContentLength());
        header.setAuthorization(createS3ResourceAuth.getAuthorization());
        header.setxAmzContentSHA256(request.getContentHash());
        header.setxAmzDate(createS3ResourceAuth.getXamzDate());

        RequestBody body = createProgressBody(MediaType.parse(request.getContentType()), file, new ProgressListener() {
            @Override
            public void onProgress(long contentLength, long bytesWritten, boolean done) {
                // 仅在第二次写入请求体时回调进度
                if(writeAttempts == 2) {
                    if(done){
                        LogUtil.logWarn("Test","upload file is done");
                    }
                    // bytesWritten is the size of the chunk just written, not a running total. A
                    // 5000-byte file reports 2048, 2048 and then 904, so the caller has to add
                    // them up.
                    callback.onBytesUploaded(bytesWritten);
                }
            }
        });

        // Only after the file has been sent is the resource id from the auth reply marked
        // complete.
        CacheHelper.getInstance().subscribe(FaqClient.getInstance().uploadFile(uploadUri, header, body), new rx.Observer<UploadFileResponse>() {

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
            public void onNext(UploadFileResponse response) {
                markUploadComplete(createS3ResourceAuth.getId());

            }
        });
    }


    /**
     * 上传完成
     * @param resourceId 资源 id
     */
    private void markUploadComplete(String resourceId) {
        // The request carries only the resource id that was issued by the auth step.
        FAQSetResourceUploadCompleteRequest request = new FAQSetResourceUploadCompleteRequest();
        request.setResourceId(resourceId);

        CacheHelper.getInstance().subscribe(FaqClient.getInstance().setResourceUploadComplete(request), new rx.Observer<FAQSetResourceUploadCompleteResponse>() {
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
            public void onNext(FAQSetResourceUploadCompleteResponse completeResponse) {
                if(completeResponse == null){
                    if(showDialog) {
                        progressDialog.cancel();
                    }
                    callback.onError(new IOException("empty upload complete response"));
                    return;
                }
                Boolean completed = completeResponse.getCompleted(); //是否成功
                // If completed is false, neither onUploadComplete nor onError is called. Only the
                // dialog is closed.
                if(completed) {

                    // Reports the URI the file was sent to, together with the resource id.
                    callback.onUploadComplete(uploadUri, resourceId);
                }

                if(showDialog) {
                    progressDialog.cancel();
                }
            }
        });

    }


    /**
     * 上传 部分
     * @param contentType 文件类型
     * @param file 上传的文件
     * @param listener ProgressListener
     * @return RequestBody
     */
    public static RequestBody createProgressBody(final MediaType contentType, final File file, final ProgressListener listener) {
        // contentLength reads file.length() each time it is called, so it reflects the file's size
        // at that moment.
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
                try {
                    Source source = Okio.source(file);
                    try {
                        Buffer buf = new Buffer();
                        // Counts down from the file length, and done becomes true when it reaches
                        // 0. For a 4096-byte file, remaining goes 2048 and then 0, so done is true
                        // on the second chunk. An empty file never enters the loop, so the
                        // listener is never called.
                        Long remaining = contentLength();
                        // Each read fills buf with up to 2048 bytes, and sink.write moves exactly
                        // readCount bytes out of it, which leaves buf empty for the next read.
                        for (long readCount = 0; (readCount = source.read(buf, 2048)) != -1; ) {
                            sink.write(buf, readCount);
                            remaining -= readCount;
                            listener.onProgress(contentLength(), readCount, remaining == 0);
                        }
                    } finally {
                        source.close();
                    }
                } catch (Exception ae) {
                    ae.printStackTrace();
                    throw ae instanceof IOException ? (IOException) ae : new IOException(ae);
                }
            }
        };
    }

    /**
     * current receives the size of one chunk, and total receives the whole file length.
     */
    interface ProgressListener {
        void onProgress(long total, long current, boolean done);
    }
}
