package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.comment.CancelFavoriteRequest;
import com.torderio.cn.productzone.model.comment.CancelFavoriteResponse;
import com.torderio.cn.productzone.model.comment.FavoriteRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteCountResponse;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoResponse;
import com.torderio.cn.productzone.model.comment.GetUserFavoritesResponse;
import com.torderio.cn.productzone.model.comment.QueryCommentMessageSummaryResponse;
import com.torderio.cn.productzone.model.comment.QueryCommentMessagesResponse;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 用户收藏夹、收藏文章相关API
 */
public interface FavoriteApi {

    /**
     * 获取收藏文章的数量
     */
    @GET("v1/Favorite/Article/Count")
    rx.Observable<GetUserFavoriteCountResponse> getFavoriteCount(@Header("Authorization") String token);

    /**
     * 获取用户所有个人收藏的文章列表
     */
    @GET("v1/Favorite/Article")
    rx.Observable<GetUserFavoritesResponse> getFavorites(@Header("Authorization") String token,
                                                 @Query("Limit") int limit,
                                                 @Query("Offset") int offset,
                                                 @Query("ArticleType") String type
    );

    /**
     * 删除用户的指定收藏文章
     */
    @POST("v1/Favorite/Delete")
    rx.Observable<CancelFavoriteResponse> cancelFavorite(@Header("Authorization") String token,
                                                 @Body CancelFavoriteRequest favoriteRequest);

    /**
     * 新增一条收藏记录
     */
    @POST("v1/Favorite")
    rx.Observable<BaseResponseDto> addFavorite(@Header("Authorization") String token,
                                       @Body FavoriteRequest favoriteRequest);

    /**
     * 获得收藏的信息
     */
    @POST("v1/UserFavoriteInfo")
    rx.Observable<GetUserFavoriteInfoResponse> getUserFavoriteInfo(@Header("Authorization") String token,
                                                           @Body GetUserFavoriteInfoRequest request);

    /**
     * 获取当前用户的消息列表
     */
    @GET("v1/Message")
    rx.Observable<QueryCommentMessagesResponse> getCommentMessages(@Header("Authorization") String token,
                                                           @Query("MessageType") String messageType,
                                                           @Query("MessageDate") String messageDate,
                                                           @Query("Limit") String limit
    );

    /**
     * 举报某篇文章
     */
    @POST("v1/Report")
    rx.Observable<BaseResponseDto> reportArticle(@Header("Authorization") String token,
                                         @Query("ArticleID") String articleID,
                                         @Query("Type") String type,
                                         @Query("ID") String popInfo,
                                         @Query("Reason") String reason
    );

    /**
     * 获取消息摘要，传入评论、收藏、系统消息的时间戳
     */
    @GET("v1/Message/Summary")
    rx.Observable<QueryCommentMessageSummaryResponse> getCommentMessageSummary(@Header("Authorization") String token,
                                                                       @Query("CommentTimestamp") String timestamp1,
                                                                       @Query("FavoriteTimestamp") String timestamp2,
                                                                       @Query("SystemTimestamp") String timestamp3
    );

}
