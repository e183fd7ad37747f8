/*
 * Declares the version 2 comment endpoints as Retrofit methods, each returning an RxJava 1
 * Observable that makes its HTTP call when subscribed. Every method takes the complete
 * Authorization header value as its first argument, and the interface adds nothing to it. Paths
 * are relative, so they resolve against the base URL of whichever Retrofit instance creates this
 * interface.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.comment.v2.BaseComment;
import com.torderio.cn.productzone.model.comment.v2.CommentArticleResponse;
import com.torderio.cn.productzone.model.comment.v2.CommentChildResponse;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentRequestV2;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentResponseV2;
import com.torderio.cn.productzone.model.comment.v2.GetCommentsByArticleIdsResponseV2;
import com.torderio.cn.productzone.model.device.EmptyResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommentApi {

    /**
     * The request object is turned into the body by the converters of the Retrofit instance that
     * builds this proxy.
     */
    @POST("v2/comments")
    rx.Observable<CreateCommentResponseV2> createComment(@Header("Authorization") String token,
                                                 @Body CreateCommentRequestV2 request);

    @GET("v2/comments/{id}")
    rx.Observable<BaseComment> getComment(@Header("Authorization") String token,
                                  @Path("id") String commentId);

    /**
     * Paging pairs a numeric limit with a string offset; Retrofit leaves the offset parameter out
     * when it is null.
     */
    @GET("v2/comments/{article_id}/article")
    rx.Observable<CommentArticleResponse> getArticleComments(@Header("Authorization") String token,
                                                     @Path("article_id") String articleId,
                                                     @Query("limit") int limit,
                                                     @Query("offset") String offset);

    /**
     * All article ids travel in one article_ids query value, so the caller decides how several ids
     * are joined.
     */
    @GET("v2/comments")
    rx.Observable<GetCommentsByArticleIdsResponseV2> getCommentsByArticleIds(@Header("Authorization") String token,
                                                                     @Query("article_ids") String articleIds);

    /**
     * Same paging shape as the article listing, but keyed by the parent comment's id in the path.
     */
    @GET("v2/comments/{parent_id}/children")
    rx.Observable<CommentChildResponse> getChildComments(@Header("Authorization") String token,
                                                 @Path("parent_id") String parentId,
                                                 @Query("limit") int limit,
                                                 @Query("offset") String offset);

    /**
     * A successful delete yields an EmptyResponse rather than the deleted comment.
     */
    @DELETE("v2/comments/{id}")
    rx.Observable<EmptyResponse> deleteComment(@Header("Authorization") String token,
                                       @Path("id") String commentId);
}
