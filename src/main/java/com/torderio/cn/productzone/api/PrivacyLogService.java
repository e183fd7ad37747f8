/*
 * Declares the two privacy-agreement calls. Both are POSTs relative to the base URL's path, and
 * they authenticate with a header literally named access_token instead of Authorization.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.user.UserLogRequest;
import com.torderio.cn.productzone.model.user.UserLogResponse;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PrivacyLogService {

    /**
     * Retrofit sends header names exactly as written, so access_token and subsidiary keep their
     * lower-case, underscore form. A null token leaves the header out.
     */
    @POST("ame/privacy-agreement-service/v1/user/log")
    Observable<EmptyResponse> postUserLog(@Header("access_token") String token,
                                             @Header("subsidiary") String subsidiary,
                                             @Body UserLogRequest request);

    @POST("ame/privacy-agreement-service/v1/user/version/check")
    Observable<UserLogResponse> checkUserLogVersion(@Header("access_token") String accessToken,
                                                       @Header("subsidiary") String subsidiary,
                                                       @Body UserLogRequest request);

}
