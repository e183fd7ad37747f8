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

import e.d_2;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for follow, blacklist and relationship calls. Every method except
 * getFollowsSummary expects the caller to pass the full Authorization header value.
 */
public interface FriendsService {

    @GET("v1/user/{useid}/followinfo/summary")
    d_2<FollowsSummaryResponse> getFollowsSummary(@Path("useid") String userid);

    @POST("v1/user/follows/put")
    d_2<FollowUserResponse> followUsers(@Header("Authorization") String authorization,
            @Body FollowUserIdCollection request);

    @POST("v1/user/follows/delete")
    d_2<FollowUserResponse> unfollowUsers(@Header("Authorization") String authorization,
            @Body UNFollowUserIdCollection request);

    /**
     * limit and before are primitives, so they are always sent, even as 0. A null startDateTime is
     * left out of the query.
     */
    @GET("v1/user/follows")
    d_2<MyFollowsResponse> getFollows(@Header("Authorization") String authorization,
            @Query("limit") int limit, @Query("before") int before,
            @Query("startDateTime") String startDateTime);

    /**
     * Blacklist entries are added with PUT here and removed with POST to the /delete path, both
     * using UserBlackListRequest.
     */
    @PUT("v1/user/blacklist")
    d_2<UserBlackListResponse> updateUserBlackList(@Header("Authorization") String authorization,
            @Body UserBlackListRequest userBlackListRequest);

    @POST("v1/user/relationship")
    d_2<UserListRelationShipResponse> getUserListRelationShip(@Header("Authorization") String authorization,
            @Body UserListRelationShipRequest userListRelationShipRequest);

    @GET("v1/user/blacklist/verify")
    d_2<VerifyUserBlackListResponse> verifyUserBlackList(@Header("Authorization") String authorization,
            @Query("userIds") String useridlist);

    @GET("v1/user/followinfo/eachother")
    d_2<EachOtherResponse> getEachOtherFollows(@Header("Authorization") String authorization);

    @GET("v1/user/{specifyUserId}/relationship")
    d_2<UserRelationShipResponse> getUserRelationShip(@Header("Authorization") String authorization,
            @Path("specifyUserId") String specifyUserId);


    @GET("v1/user/followed-by")//关注过我的
    d_2<MyFollowsResponse> getMyFollowedBy( @Header("Authorization") String authorization,
            @Query("limit") int limit, @Query("before") int before,
            @Query("startDateTime") String startDateTime);


    /**
     * This list pages with start, not the before cursor the follow lists use.
     */
    @GET("v1/user/blacklist")
    d_2<GetUserBlackListResponse> getUserBlackList(@Header("Authorization") String token,
            @Query("start") int start, @Query(value = "limit") int limit);

    @POST("v1/user/blacklist/delete")
    d_2<UserBlackListResponse> deleteUserBlackList(@Header("Authorization") String authorization,
            @Body UserBlackListRequest userBlackListRequest );
}
