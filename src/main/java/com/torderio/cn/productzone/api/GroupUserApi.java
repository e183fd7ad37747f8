/*
 * Declares the version 1 Retrofit endpoints for group activity, user profiles, user search and
 * per-user settings. Each returns an RxJava 1 Observable and takes the Authorization header first.
 * The three POST update methods take an untyped Map body, which GroupUserClient fills with one
 * field plus groupId before supplying the bearer token.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.group.GetGroupUsersResponse;
import com.torderio.cn.productzone.model.group.GroupActivitiesResponse;
import com.torderio.cn.productzone.model.group.GroupUser;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GroupUserApi {

    /**
     * lastReadTimestamp is a boxed Long, so null is allowed; Retrofit leaves a null query value
     * out of the URL.
     */
    @GET("v1/activities")
    rx.Observable<GroupActivitiesResponse> getActivities(@Header("Authorization") String token, @Query("lastReadTimestamp") Long lastReadTimestamp);

    @GET("v1/users/profiles")
    rx.Observable<GetGroupUsersResponse> getUserProfiles(@Header("Authorization") String token, @Query("userIds") String userIds, @Query("groupId") long groupId);

    @POST("v1/users/{userId}/sex")
    rx.Observable<BaseMetaDataResponse> updateSex(@Header("Authorization") String token, @Path("userId") String userId, @Body Map params);

    @GET("v1/users/{userId}")
    rx.Observable<GroupUser> getUser(@Header("Authorization") String token, @Path("userId") String userId, @Query("groupId") long groupId);

    @POST("v1/users/{userId}/region")
    rx.Observable<BaseMetaDataResponse> updateRegion(@Header("Authorization") String token, @Path("userId") String userId, @Body Map params);

    @POST("v1/users/{userId}/memoName")
    rx.Observable<BaseMetaDataResponse> updateMemoName(@Header("Authorization") String token, @Path("userId") String userId, @Body Map params);

    /**
     * The query parameters are sent exactly as passed; a null String among query, type or orderBy
     * is dropped from the URL rather than sent empty.
     */
    @GET("v1/users/search")
    rx.Observable<GetGroupUsersResponse> searchUsers(@Header("Authorization") String token, @Query("pageNum") long pageNum, @Query("pageSize") long pageSize, @Query("groupId") long groupId, @Query("query") String query, @Query("type") String type, @Query("orderBy") String orderBy);

    @GET("v1/users/search/jointoday")
    rx.Observable<GetGroupUsersResponse> getJoinedTodayUsers(@Header("Authorization") String authToken, @Query("pageNum") long pageNum, @Query("pageSize") long pageSize, @Query("groupId") long groupId);
}
