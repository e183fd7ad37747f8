/*
 * Gives a singleton front for two user-management calls, rooted at communityUrlTemplate formatted
 * with "user-management". Both methods send the bearer token, getSpecialUsers adds a device id,
 * and both return the service Observable unchanged.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.user.QuerySpecialUsersResponse;

import rx.Observable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserManagementClient extends ApiConfig {
    /**
     * Despite the upper-case names, these follow the same lazy singleton pattern as the other
     * clients, and SERVICE is set only by the constructor.
     */
    private static UserManagementClient INSTANCE;
    private static UserManagementService SERVICE;

    private UserManagementClient() {
        String userManagementUrl = String.format(communityUrlTemplate, "user-management");
        Retrofit retrofit = new Retrofit.Builder().baseUrl(userManagementUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create()).build();
        SERVICE = retrofit.create(UserManagementService.class);
    }

    public static UserManagementClient getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserManagementClient();
        }
        return INSTANCE;
    }

    public Observable<QuerySpecialUsersResponse>
    getSpecialUsers(String deviceId){
        return SERVICE.getSpecialUsers(getBearerToken(), deviceId);
    }


    public Observable<BaseMetaDataResponse> getDefaultExpiration(){
        // Sends a POST with no body, so only the Authorization header carries data.
        return SERVICE.getDefaultExpiration(getBearerToken());
    }
}
