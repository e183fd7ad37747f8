/*
 * Exposes user-role lookups as a lazily created singleton built on ApiConfig. The private
 * constructor creates the Retrofit proxy once, from the external URL template filled with
 * "UserRole-Api". Each public method forwards to the proxy with a freshly read bearer token.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.role.StarUserResponse;
import com.torderio.cn.productzone.model.role.UserRolesResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserRoleClient extends ApiConfig {

    private static UserRoleClient instance;

    private static RoleApi service;

    private UserRoleClient() {

        // Converter order matters: EmptyBodyConverterFactory is consulted before Gson for every
        // body.
        service = new Retrofit.Builder()
                .baseUrl(String.format(externalLatestUrlTemplate, "UserRole-Api"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RoleApi.class);
    }

    /**
     * The client is created on the first call, and that same instance is returned afterwards.
     */
    public static UserRoleClient getInstance() {
        if (instance == null) {
            instance = new UserRoleClient();
        }

        return instance;
    }

    /**
     * Only the token is sent; the roles returned come from the user it identifies.
     */
    public rx.Observable<UserRolesResponse> getUserRoles() {
        return service.getUserRoles(getBearerToken());
    }

    /**
     * Like getUserRoles, this reads the bearer token again on each call.
     */
    public rx.Observable<StarUserResponse> getStarUsers() {
        return service.getStarUsers(getBearerToken());
    }
}
