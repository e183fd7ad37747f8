/*
 * Wraps a user-search Retrofit API as a lazily created singleton. The constructor builds the API
 * proxy once, against the "search" base URL. searchUsers splits the request object into paging and
 * nickname arguments and adds a bearer token.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.search.QueryUserRequest;
import com.torderio.cn.productzone.model.search.QueryUserResponse;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchClient extends ApiConfig {

    private static SearchClient instance;

    private static UserSearchApi service;

    private SearchClient() {

        // Retrofit consults converter factories in the order they are added, so
        // EmptyBodyConverterFactory is asked before Gson.
        service = new Retrofit.Builder()
                .baseUrl(String.format(apiUrlTemplate, "search"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserSearchApi.class);
    }

    /**
     * The first call builds the client; later calls return the same instance.
     */
    public static SearchClient getInstance() {
        if (instance == null) {
            instance = new SearchClient();
        }

        return instance;
    }

    public rx.Observable<QueryUserResponse> searchUsers(QueryUserRequest request) {
        // The bearer token is read again on every call, so each search sends whatever token is
        // current at that moment.
        return service.searchUsers(getBearerToken(), request.getPageNumber(), request.getPageSize(), request.getNickName());
    }
}
