package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.share.CreateFreeArticleShareRequest;
import com.torderio.cn.productzone.model.share.CreateFreeArticleShareResponse;
import com.torderio.cn.productzone.model.share.GetShareCustomersResponse;
import com.torderio.cn.productzone.model.share.MyArticleShareHistroyCountResponse;
import com.torderio.cn.productzone.model.share.MyArticleShareHistroyResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call takes the full Authorization value from the caller. The paging names differ:
 * getShareHistory sends lower-case limit and offset, while getShareCustomers sends capitalised
 * Limit and Offset. Each must keep the case its endpoint reads. Primitive ints are always sent,
 * and a null ArticleId is omitted.
 */
public interface FreeArticleShareService {

    /**
     * @description 免分享历史技术接口
     * @return
     * @param authenticate  access_token
     */
    @GET("v1/Free/ShareArticle/count")
    Observable<MyArticleShareHistroyCountResponse> getShareHistoryCount(
            @Header("Authorization") String authenticate);


    /**
     * @description 免分享历史接口
     * @param authenticate  access_token
     *  @param limit          查询数量
     *  @param offset         偏移量
     * @return
     */
    @GET("v1/Free/ShareArticle")
    Observable<MyArticleShareHistroyResponse> getShareHistory(
            @Header("Authorization") String authenticate,
            @Query("limit") int limit,
            @Query("offset") int offset);


    /**
     * @description 免分享接口
     * @param access_token         access_token
     * @param request
     * @return
     */
    @POST("v1/Free")
    Observable<CreateFreeArticleShareResponse> createFreeArticleShare(
            @Header("Authorization") String access_token,
            @Body CreateFreeArticleShareRequest request);


    /**
     * @description 根据被分享ID查询免费分享客户
     * @param access_token         access_token
     * @param articleId            被分享的文章ID
     * @param Limit                查询分页的大小
     * @param Offset               查询的偏移量
     * @return
     */
    @GET("v1/Free/ShareCustomers")
    Observable<GetShareCustomersResponse> getShareCustomers(
            @Header("Authorization") String access_token,
            @Query("ArticleId") String  articleId,
            @Query("Limit") int  Limit,
            @Query("Offset") int  Offset);

}
