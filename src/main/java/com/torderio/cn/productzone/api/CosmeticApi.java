/*
 * Retrofit endpoints that fetch one cosmetic by id, or several in one POST, both authorized
 * through the Authorization header.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.article.Cosmetic;
import com.torderio.cn.productzone.model.article.CosmeticsResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CosmeticApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/v1/cosmetics/{cosmeticId}")
    rx.Observable<Cosmetic> getCosmetic(@Header("Authorization") String accessToken,
    @Path("cosmeticId") String cosmeticId);

    @POST("/v1/cosmetics/batch-get")
    rx.Observable<CosmeticsResponse> batchGetCosmetics(@Header("Authorization") String accessToken,
    @Body Map body);

}
