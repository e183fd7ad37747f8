/*
 * Uploads a new avatar image in three asynchronous steps: updateAvatar hashes the file and asks
 * the server for upload authorization, uploadImage sends the bytes to the returned URI with that
 * authorization, and completeAvatarUpload reports the stored object key so the server returns the
 * avatar URL. The steps pass state through the fields authResponse, contentHash and avatarFile, so
 * each step depends on the earlier one having set them. One shared instance holds that state, and
 * each getInstance call replaces its listener. Error paths call onUploadFailed then finish, while
 * a reply from the completion step calls finish first and then the outcome.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.FileHasher;
import com.torderio.cn.productzone.api.UserApi;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.user.CreateAvatarAuthRequest;
import com.torderio.cn.productzone.model.user.CreateAvatarAuthResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.SetAvatarCompleteRequest;
import com.torderio.cn.productzone.model.user.SetAvatarCompleteResponse;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvatarUploader {
    /**
     * Receives progress callbacks and may be null, so every callback site checks it first. Because
     * getInstance overwrites it, the most recent caller also receives the callbacks of an upload
     * that is still in flight.
     */
    private UploadListener listener;
    /**
     * Set only in updateAvatar's onNext. uploadImage and completeAvatarUpload read its URI,
     * authorization, date and object key, so they must run after an authorization response has
     * arrived.
     */
    private CreateAvatarAuthResponse authResponse;
    /**
     * SHA-256 of the file, computed in updateAvatar and sent both in the authorization request and
     * with the upload, so both calls describe the same bytes.
     */
    private String contentHash = "";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AvatarUploader instance;
    /**
     * Kept so that onUploadSuccess can hand the file back once the completion call replies.
     */
    private File avatarFile;

    private AvatarUploader(UploadListener listener) {

        this.listener = listener;
    }

    /**
     * Builds a request body from the file and enqueues an asynchronous Retrofit call with the
     * authorized URI, authorization, file length, JPEG type, hash and date. Only an HTTP 200 reply
     * continues to completeAvatarUpload.
     */
    public void uploadImage(final File mFile) {
        // The body reads the file itself, so its length must still match the length sent here and
        // in the authorization request.
        RequestBody filePart =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), mFile);
        Call<EmptyResponse> emptyResponseCall = UserApi.getInstance()
                .putObject(authResponse.getURI(), filePart, authResponse.getAuthorization(), mFile.length(), "image/jpeg", contentHash, authResponse.getXAmzDate());
        emptyResponseCall.enqueue(new Callback<EmptyResponse>() {
            @Override
            public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                try {
                    // Only exactly 200 counts as success; any other code, including other 2xx
                    // codes, takes the failure branch.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        LogUtil.logWarn("UploadAvatar", "\u4e0a\u4f20\u6210\u529f");
                        completeAvatarUpload();
                    } else {
                        // Reading errorBody().string() can throw IOException, and the catch below
                        // turns that into the same failure callbacks.
                        LogUtil.logWarn("UploadAvatar", "writeImage " + response.code() + "===" + (response.errorBody() == null ? "" : response.errorBody().string()));
                        if (listener != null) {
                            listener.onUploadFailed();
                            listener.finish();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onUploadFailed();
                        listener.finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmptyResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onUploadFailed();
                    listener.finish();
                }
            }
        });
    }

    /**
     * Returns the shared uploader and always replaces its listener with the given one, even when
     * that is null.
     */
    public static AvatarUploader getInstance(UploadListener listener) {
        if (instance == null) {
            instance = new AvatarUploader(listener);
        }
        instance.listener = listener;
        return instance;
    }

    /**
     * Entry point of the chain. It signals start, records the file, copies the current access
     * token into ApiConfig, hashes the file and requests authorization for that hash, length and
     * JPEG type. The response is stored in onNext, which then calls uploadImage.
     */
    public void updateAvatar(final File file) {
        if (listener != null) {
            listener.start();
        }
        avatarFile = file;
        ApiConfig.setAccessToken(MainApplication.getInstance().getAccessToken());
        CreateAvatarAuthRequest createAvatarAuthRequest = new CreateAvatarAuthRequest();
        createAvatarAuthRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        // If hashing throws, no request is sent; the listener gets onUploadFailed and finish, and
        // the method returns.
        try {
            contentHash = FileHasher.sha256(file.getAbsolutePath());
        } catch (Exception e) {
            if (listener != null) {
                listener.onUploadFailed();
                listener.finish();
            }
            return;
        }
        createAvatarAuthRequest.setContentHash(contentHash);
        // The length is sent as text built by concatenation, so a 2048-byte file is sent as
        // "2048".
        createAvatarAuthRequest.setContentLength("" + file.length());
        createAvatarAuthRequest.setContentType("image/jpeg");
        CacheHelper.getInstance().subscribe(UserApi.getInstance().createAvatarAuth(
                createAvatarAuthRequest), new rx.Observer<CreateAvatarAuthResponse>() {
            @Override
            public void onCompleted() {
                LogUtil.logWarn("UploadAvatar", "updateAvatar onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logWarn("UploadAvatar", "updateAvatar error " + e);
                e.printStackTrace();
                if (listener != null) {
                    listener.onUploadFailed();
                    listener.finish();
                }
            }

            @Override
            public void onNext(CreateAvatarAuthResponse createAvatarAuthResponse) {
                authResponse = createAvatarAuthResponse;
                uploadImage(file);
            }
        });

    }

    /**
     * Tells the server that the object under authResponse's object key has been uploaded. A
     * non-null avatar URL in the reply is written into the current profile and counts as success;
     * a null URL counts as failure.
     */
    public void completeAvatarUpload() {
        SetAvatarCompleteRequest setAvatarCompleteRequest = new SetAvatarCompleteRequest();
        setAvatarCompleteRequest.setDeviceID(MainApplication.getInstance().getDeviceID());
        setAvatarCompleteRequest.setObjectKey(authResponse.getObjectKey());
        rx.Observable<SetAvatarCompleteResponse> apiObservable = UserApi.getInstance()
                .setAvatarComplete(setAvatarCompleteRequest);
        CacheHelper.getInstance().subscribe(apiObservable, new rx.Observer<SetAvatarCompleteResponse>() {
            @Override
            public void onCompleted() {
                LogUtil.logWarn("UploadAvatar", "setAvatarComplete onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.logWarn("UploadAvatar", "setAvatarComplete error:" + e);
                e.printStackTrace();
                if (listener != null) {
                    listener.onUploadFailed();
                    listener.finish();
                }
            }

            @Override
            public void onNext(SetAvatarCompleteResponse setAvatarCompleteResponse) {
                // finish fires before the outcome callback on this path, the reverse of the error
                // paths.
                if (listener != null) {
                    listener.finish();
                }
                if (setAvatarCompleteResponse.getAvatarUrl() != null) {
                    LogUtil.logWarn("UploadAvatar", "\u5934\u50cf\uff1a" + setAvatarCompleteResponse.getAvatarUrl());
                    // When no profile is loaded, the URL is not saved locally, but the listener
                    // still receives onUploadSuccess.
                    ProfileBean profileBean = MainApplication.getInstance().getProfile2();
                    if (profileBean != null) {
                        profileBean.setAvatarUrl(setAvatarCompleteResponse.getAvatarUrl());
                        profileBean.update();
                    }
                    if (listener != null) {
                        listener.onUploadSuccess(avatarFile);
                    }
                } else {
                    if (listener != null) {
                        listener.onUploadFailed();
                    }
                }
            }
        });
    }

    /**
     * start is called first by updateAvatar, and finish accompanies each outcome.
     */
    public interface UploadListener {
        void start();
        void onUploadSuccess(File file);
        void onUploadFailed();
        void finish();
    }
}
