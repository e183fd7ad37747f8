package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.role.StarUserResponse;
import com.torderio.cn.productzone.model.role.UserRolesResponse;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Roles of the signed-in user and the list of star users.
 */
public interface RoleApi {

    @GET("v1/user/roles")
    Observable<UserRolesResponse> getUserRoles(@Header("Authorization") String authorization);

    @GET("v1/starusers")
    Observable<StarUserResponse> getStarUsers(@Header("Authorization") String authorization);
}
