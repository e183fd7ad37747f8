/*
 * Holds one lazily created Retrofit service for follow, blacklist and relationship calls on the
 * user-management host, using ApiConfig's shared HTTP client. Each public method passes its
 * arguments on unchanged to FriendsService and returns its RxJava Observable. When there is no
 * access token, getBearerToken yields null, and that null is what gets passed on.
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
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Follow, blacklist and relationship calls on the user-management service. Every call but
 * getFollowsSummary sends the bearer token read at call time.
 */
public class FriendsApi extends ApiConfig {
    /**
     * The field is static and assigned in the constructor, so every call goes through the one
     * service built first.
     */
    private static FriendsService service;
    private static FriendsApi instance;

    /**
     * The base URL is fixed at this moment from the current environment, and empty replies come
     * out as null because the empty-body factory sits ahead of Gson.
     */
    private FriendsApi() {
        service = new Retrofit.Builder()
                .baseUrl(String.format(communityUrlTemplate, "user-management"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(FriendsService.class);
    }

    /**
     * Creating FriendsApi first initializes its superclass ApiConfig, so the URL templates and
     * httpClient are set before the constructor reads them.
     */
    public static FriendsApi getInstance() {
        if (instance == null) {
            instance = new FriendsApi();
        }
        return instance;
    }

    public Observable<FollowsSummaryResponse> getFollowsSummary(String userId) {
        return service.getFollowsSummary(userId);
    }

    public Observable<FollowUserResponse> followUsers(FollowUserIdCollection request) {
        return service.followUsers(getBearerToken(), request);
    }

    public Observable<FollowUserResponse> unfollowUsers(UNFollowUserIdCollection request) {
        return service.unfollowUsers(getBearerToken(), request);
    }

    /**
     * The users who follow me (the callers read it as the fans list and the new-fans dot).
     */
    public Observable<MyFollowsResponse> getMyFollows(int limit, int before, String startDateTime) {
        // The method names cross over: getMyFollows calls getMyFollowedBy, and getFollowers calls
        // getFollows. Both pass limit, before and startDateTime as given.
        return service.getMyFollowedBy(getBearerToken(), limit, before, startDateTime);
    }

    /**
     * The users I follow (the callers read it as the following list).
     */
    public Observable<MyFollowsResponse> getFollowers(int limit, int before, String startDateTime) {
        return service.getFollows(getBearerToken(), limit, before, startDateTime);
    }

    public Observable<EachOtherResponse> getEachOtherFollows() {
        return service.getEachOtherFollows(getBearerToken());
    }

    public Observable<UserRelationShipResponse> getUserRelationShip(String userId) {
        return service.getUserRelationShip(getBearerToken(), userId);
    }

    public Observable<UserListRelationShipResponse> getUsersRelationShip(UserListRelationShipRequest request) {
        return service.getUserListRelationShip(getBearerToken(), request);
    }

    /**
     * Paging here is start then limit, unlike the limit-first order of the follow lists.
     */
    public Observable<GetUserBlackListResponse> getBlackList(int start, int limit) {
        return service.getUserBlackList(getBearerToken(), start, limit);
    }

    /**
     * Adding and removing take the same request type and differ only in the service call they
     * make.
     */
    public Observable<UserBlackListResponse> addToBlackList(UserBlackListRequest request) {
        return service.updateUserBlackList(getBearerToken(), request);
    }

    public Observable<UserBlackListResponse> removeFromBlackList(UserBlackListRequest request) {
        return service.deleteUserBlackList(getBearerToken(), request);
    }

    /**
     * userIds is a comma-separated list.
     */
    public Observable<VerifyUserBlackListResponse> verifyBlackList(String userIds) {
        // For example "a,b" asks about two users in one call, and the string is not split or
        // checked here.
        return service.verifyUserBlackList(getBearerToken(), userIds);
    }
}
