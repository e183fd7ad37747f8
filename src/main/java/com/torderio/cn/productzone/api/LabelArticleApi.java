/*
 * Two GET variants of the same v1/Article endpoint that list a label's articles, sent without any
 * auth header.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.label.QueryArticleByLabelResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LabelArticleApi {


    /**
     * Sends only LabelId and Limit; no MinTicks parameter is included.
     */
    @GET("v1/Article")
    rx.Observable<QueryArticleByLabelResponse> getArticlesByLabel(@Query("LabelId") String labelId,
                                                          @Query("Limit") int limit);

    /**
     * Kept as a separate method because a primitive long cannot be left out, so only this variant
     * sends MinTicks.
     */
    @GET("v1/Article")
    rx.Observable<QueryArticleByLabelResponse> getArticlesByLabelSince(@Query("LabelId") String labelId,
                                                               @Query("Limit") int limit,
                                                               @Query("MinTicks") long minTicks);

}
