/*
 * Declares the follow, relationship and blacklist endpoints of the user service. All calls except
 * getFollowsSummary carry the caller's token in the Authorization header; getFollowsSummary takes
 * only a user id in the path. Changes go through POST or PUT with a body, and list reads page with
 * query parameters whose names differ between endpoints.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.friends.EachOtherResponse;
import com.torderio.cn.productzone.model.friends.FollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.FollowUserResponse;
import com.torderio.cn.productzone.model.friends.FollowsSummaryResponse;
import com.torderio.cn.productzone.model.friends.GetUserBlackListResponse;
import com.torderio.cn.productzone.model.friends.MyFollowsResponse;
import com.torderio.cn.productzone.model.friends.UNFollowUserIdCollection;
import com.torderio.cn.productzone.model.friends.UserBlackListRequest;
import com.torderio.cn.productzone.model.friends.UserBlackListResponse;
import com.torderio.cn.productzone.model.friends.UserListRelationShipRequest;
import com.torderio.cn.productzone.model.friends.UserListRelationShipResponse;
import com.torderio.cn.productzone.model.friends.UserRelationShipResponse;
import com.torderio.cn.productzone.model.friends.VerifyUserBlackListResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FriendsService {

    @GET("v1/user/{useid}/followinfo/summary")
    Observable<FollowsSummaryResponse> getFollowsSummary(@Path("useid") String userid);

    /**
     * Follow and unfollow share a response type and differ only by the put or delete suffix in the
     * route and by the collection type of the body.
     */
    @POST("v1/user/follows/put")
    Observable<FollowUserResponse> followUsers(@Header("Authorization") String authorization,
            @Body FollowUserIdCollection request);

    @POST("v1/user/follows/delete")
    Observable<FollowUserResponse> unfollowUsers(@Header("Authorization") String authorization,
            @Body UNFollowUserIdCollection request);

    /**
     * Pages by limit plus before and startDateTime; getMyFollowedBy below takes the same three
     * parameters and returns the same response type.
     */
    @GET("v1/user/follows")
    Observable<MyFollowsResponse> getFollows(@Header("Authorization") String authorization,
            @Query("limit") int limit, @Query("before") int before,
            @Query("startDateTime") String startDateTime);

    /**
     * Adds to the blacklist with PUT, while deleteUserBlackList removes with POST to a delete
     * route; both send the same request type.
     */
    @PUT("v1/user/blacklist")
    Observable<UserBlackListResponse> updateUserBlackList(@Header("Authorization") String authorization,
            @Body UserBlackListRequest userBlackListRequest);

    /**
     * A lookup sent as POST, so the request object travels in the body rather than in the query
     * string.
     */
    @POST("v1/user/relationship")
    Observable<UserListRelationShipResponse> getUserListRelationShip(@Header("Authorization") String authorization,
            @Body UserListRelationShipRequest userListRelationShipRequest);

    @GET("v1/user/blacklist/verify")
    Observable<VerifyUserBlackListResponse> verifyUserBlackList(@Header("Authorization") String authorization,
            @Query("userIds") String useridlist);

    @GET("v1/user/followinfo/eachother")
    Observable<EachOtherResponse> getEachOtherFollows(@Header("Authorization") String authorization);

    @GET("v1/user/{specifyUserId}/relationship")
    Observable<UserRelationShipResponse> getUserRelationShip(@Header("Authorization") String authorization,
            @Path("specifyUserId") String specifyUserId);


    @GET("v1/user/followed-by")//关注过我的
    Observable<MyFollowsResponse> getMyFollowedBy( @Header("Authorization") String authorization,
            @Query("limit") int limit, @Query("before") int before,
            @Query("startDateTime") String startDateTime);


    /**
     * Pages by start and limit, unlike the before cursor used by the follow lists.
     */
    @GET("v1/user/blacklist")
    Observable<GetUserBlackListResponse> getUserBlackList(@Header("Authorization") String token,
            @Query("start") int start, @Query(value = "limit") int limit);

    @POST("v1/user/blacklist/delete")
    Observable<UserBlackListResponse> deleteUserBlackList(@Header("Authorization") String authorization,
            @Body UserBlackListRequest userBlackListRequest );
}
