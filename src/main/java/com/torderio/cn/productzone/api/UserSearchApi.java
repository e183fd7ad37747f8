/*
 * Retrofit interface for a GET to v1/users that sends the caller's Authorization value and the
 * paging and nickname values as query parameters.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.search.QueryUserResponse;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * User search by nickname, paged by page number and size.
 */
public interface UserSearchApi {

    /**
     * Retrofit leaves a null nickName out of the query string.
     */
    @GET("v1/users")
    Observable<QueryUserResponse> searchUsers(@Header("Authorization") String authorization,
            @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize,
            @Query("nickName") String nickName);
}
