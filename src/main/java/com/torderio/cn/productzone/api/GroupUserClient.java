/*
 * Wraps GroupUserApi in a lazily created singleton that adds the bearer token to every request.
 * The constructor builds a Retrofit instance on the shared ApiConfig HTTP client and stores the
 * generated proxy in the static api field, which the instance methods then use. The three update
 * methods package their single value together with a groupId into a map body; the other methods
 * pass their arguments straight through.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.group.GetGroupUsersResponse;
import com.torderio.cn.productzone.model.group.GroupActivitiesResponse;
import com.torderio.cn.productzone.model.group.GroupUser;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class GroupUserClient extends ApiConfig {
    private static GroupUserClient instance = null;
    private static GroupUserApi api;

    private GroupUserClient() {
        // The base URL comes from formatting the community URL template with the service name.
        // EmptyBodyConverterFactory is registered before Gson because Retrofit asks converter
        // factories in order and Gson accepts every type, so a factory added after it would never
        // be consulted.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(String.format(ApiConfig.communityUrlTemplate, "Group-User-Api"))
                .client(ApiConfig.httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        api = retrofit.create(GroupUserApi.class);
    }

    /**
     * The first call constructs the client and the Retrofit proxy; later calls return the same
     * object.
     */
    public static GroupUserClient getInstance() {
        if (instance == null) {
            instance = new GroupUserClient();
        }

        return instance;
    }

    public rx.Observable<GroupActivitiesResponse> getActivities(Long lastReadTimestamp) {
        return api.getActivities(getBearerToken(), lastReadTimestamp);
    }

    public rx.Observable<GetGroupUsersResponse> getUserProfiles(String userIds, long groupId) {
        return api.getUserProfiles(getBearerToken(), userIds, groupId);
    }

    public rx.Observable<BaseMetaDataResponse> updateSex(String userId, String sex, String groupId) {
        // The body holds the two keys sex and groupId, both as strings, although the read methods
        // take groupId as a long.
        Map<String, String> params = new HashMap<>();
        params.put("sex", sex);
        params.put("groupId", groupId);
        return api.updateSex(getBearerToken(), userId, params);
    }

    public rx.Observable<GroupUser> getUser(String userId, long groupId) {
        return api.getUser(getBearerToken(), userId, groupId);
    }

    public rx.Observable<BaseMetaDataResponse> updateRegion(String userId, String region, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("region", region);
        params.put("groupId", groupId);
        return api.updateRegion(getBearerToken(), userId, params);
    }

    public rx.Observable<BaseMetaDataResponse> updateMemoName(String userId, String memoName, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("memoName", memoName);
        params.put("groupId", groupId);
        return api.updateMemoName(getBearerToken(), userId, params);
    }

    public rx.Observable<GetGroupUsersResponse> searchUsers(long pageNum, long pageSize, long groupId, String query, String type, String orderBy) {
        return api.searchUsers(getBearerToken(), pageNum, pageSize, groupId, query, type, orderBy);
    }

    public rx.Observable<GetGroupUsersResponse> getJoinedTodayUsers(long pageNum, long pageSize, long groupId) {
        return api.getJoinedTodayUsers(getBearerToken(), pageNum, pageSize, groupId);
    }

}
