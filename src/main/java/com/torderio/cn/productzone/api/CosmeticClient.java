/*
 * Wraps CosmeticApi behind a lazily created instance and reads the access token from ApiConfig on
 * each call. The constructor builds a Retrofit proxy on the formula API base URL with the
 * inherited httpClient and stores it in a static field. Every instance therefore uses the proxy
 * from the most recent construction.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.article.Cosmetic;
import com.torderio.cn.productzone.model.article.CosmeticsResponse;

import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CosmeticClient extends ApiConfig {

    private static CosmeticClient instance;
    private static CosmeticApi api;

    /**
     * The constructor is public, so each new CosmeticClient rebuilds the static api that all
     * instances share.
     */
    public CosmeticClient() {
        api = new Retrofit.Builder()
                .baseUrl(ApiConfig.formulaApiUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CosmeticApi.class);
    }

    public static CosmeticClient getInstance() {
        if (instance == null) {
            instance = new CosmeticClient();
        }
        return instance;
    }

    /**
     * 获取多个产品信息
     *
     * @param cosmetics 产品ID集合
     */
    public rx.Observable<CosmeticsResponse> getCosmetics(List<String> cosmetics) {
        // Each id string is parsed with Long.valueOf, so a non-numeric or null entry throws
        // NumberFormatException before any request is made; for example ["12", "7"] becomes {12,
        // 7}.
        Long[] arrays= new Long[cosmetics.size()];
        for (int i=0;i<cosmetics.size();i++){
            arrays[i]=Long.valueOf(cosmetics.get(i));
        }
        HashMap params = new HashMap<>();
        // Gson sends this as {"cosmeticIds": [12, 7]}; an empty list gives an empty array.
        params.put("cosmeticIds", arrays);
        // Takes ApiConfig.getAccessToken as is, not getBearerToken as the other clients do.
        String accessToken = ApiConfig.getAccessToken();
        return api.batchGetCosmetics(accessToken, params);
    }

    /**
     * 获取单个产品信息
     *
     * @param cosmeticId 产品ID
     */
    public rx.Observable<Cosmetic> getCosmetic(String cosmeticId) {
        String accessToken = ApiConfig.getAccessToken();
        return api.getCosmetic(accessToken, cosmeticId);
    }

}
