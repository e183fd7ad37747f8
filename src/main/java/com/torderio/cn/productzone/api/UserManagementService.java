/*
 * Declares the user-management endpoints, both of which send the bearer token in the Authorization
 * header.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.user.QuerySpecialUsersResponse;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserManagementService {
    @POST("v1/user/expiration/default")
    Observable<BaseMetaDataResponse> getDefaultExpiration(@Header("Authorization") String bearerToken);

    /**
     * The query key goes out as DeviceID, exactly as written.
     */
    @GET("v1/specialuser")
    Observable<QuerySpecialUsersResponse> getSpecialUsers(@Header("Authorization") String bearerToken,
                                                             @Query("DeviceID") String deviceId);
}
