/*
 * Declares the group endpoints as a Retrofit interface; GroupService generates the implementation
 * and supplies the base URL. Every method takes the Authorization header value as its first
 * argument and returns an RxJava Observable, so a request is issued only on subscription. Paths
 * are relative and resolve under the base URL. Arguments bind to their @Query, @Path and @Body
 * slots by position, which makes the declared parameter order the contract callers must keep.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.model.group.AddTagRequest;
import com.torderio.cn.productzone.model.group.AddTagResponse;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.CheckCardResponse;
import com.torderio.cn.productzone.model.group.GetTagsResponse;
import com.torderio.cn.productzone.model.group.GroupBgcCataResponse;
import com.torderio.cn.productzone.model.group.GroupKnowledgeArticleResponse;
import com.torderio.cn.productzone.model.group.GroupNewsResponse;
import com.torderio.cn.productzone.model.group.GroupUserIdListResponse;
import com.torderio.cn.productzone.model.group.ModelReCommentUpload;
import com.torderio.cn.productzone.model.group.PostCardCommentRequest;
import com.torderio.cn.productzone.model.group.PostCardCommentResponse;
import com.torderio.cn.productzone.model.group.TenTagsResponse;
import com.torderio.cn.productzone.model.group.dashboard.GroupDashBoardResponse;
import com.torderio.cn.productzone.model.group.dashboard.GroupNoticeResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 请求接口类
 */
public interface GroupApiService {
    @GET("v1/bgccatalog")
    Observable<GroupBgcCataResponse> getBgcCatalog(@Header("Authorization") String bearerToken);

    @GET("v1/notices")
    Observable<GroupNoticeResponse> getNotices(@Header("Authorization") String bearerToken, @Query("groupId") int groupId);

    /**
     * The nine arguments after the token all become query parameters. Retrofit leaves out any
     * String whose value is null, while the int and long values are always sent, including 0.
     */
    @GET("v1/cards")
    Observable<CheckCardResponse> getCards(@Header("Authorization") String bearerToken,
                                              @Query("pageNum") int pageNum,
                                              @Query("pageSize") int pageSize,
                                              @Query("groupId") long groupId,
                                              @Query("createdBy") String createdBy,
                                              @Query("todayTimestamp") long todayTimestamp,
                                              @Query("dateType") String dateType,
                                              @Query("findType") String findType,
                                              @Query("isComment") String isComment,
                                              @Query("isToday") String isToday
    );

    @GET("v1/dashboard/counts")
    Observable<GroupDashBoardResponse> getDashboardCounts(@Header("Authorization") String bearerToken, @Query("groupId") int groupId, @Query("todayTimestamp") long todayTimestamp);

    @GET("v1/tags")
    Observable<GetTagsResponse> getTags(@Header("Authorization") String bearerToken, @Query("groupId") long groupId);

    @GET("v1/tags/common")
    Observable<TenTagsResponse> getCommonTags(@Header("Authorization") String bearerToken, @Query("groupId") long groupId, @Query("tagType") int tagType);

    @GET("v1/cards/weight")
    Observable<CheckCardResponse> getCardsWeight(@Header("Authorization") String bearerToken, @Query("groupId") long groupId, @Query("createdBy") String userId);

    /**
     * The DELETE carries no body; the tag to remove is identified only by the four query
     * parameters.
     */
    @DELETE("v1/tags")
    Observable<BaseMetaDataResponse> deleteTag(@Header("Authorization") String bearerToken, @Query("groupId") long groupId, @Query("userId") String userId, @Query("tagId") String tagId, @Query("tagType") int tagType);

    /**
     * Request bodies here are serialized to JSON by the Gson converter registered in GroupService.
     */
    @POST("v1/tags")
    Observable<AddTagResponse> addTag(@Header("Authorization") String bearerToken, @Body AddTagRequest request);

    @POST("v1/cards/qa")
    Observable<CheckCard> postCardReply(@Header("Authorization") String bearerToken, @Body ModelReCommentUpload modelReCommentUpload);

    @PUT("v1/cards/comments")
    Observable<PostCardCommentResponse> postCardComment(@Header("Authorization") String bearerToken, @Body PostCardCommentRequest request);

    /**
     * cardId fills the {cardId} segment and is URL-encoded by Retrofit; a null value is rejected
     * by Retrofit instead of being sent.
     */
    @GET("v1/cards/{cardId}")
    Observable<CheckCard> getCard(@Header("Authorization") String bearerToken, @Path("cardId") String cardId);

    @GET("v1/bgcarticleview/users")
    Observable<GroupUserIdListResponse> getGroupUserIds(@Header("Authorization") String bearerToken, @Query("articleId") String articleId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("groupId") long groupId);

    @GET("v1/news")
    Observable<GroupNewsResponse> getNews(@Header("Authorization") String bearerToken, @Query("newsType") String newsType, @Query("activityId") String activityId);

    /**
     * The raw Map is written by Gson as a JSON object, so its keys become the field names the
     * server receives; GroupService.inviteUser supplies groupId and inviteType.
     */
    @POST("v1/invite")
    Observable<BaseMetaDataResponse> inviteUser(@Header("Authorization") String bearerToken, @Body Map body);

    @PUT("v1/cards/{cardId}/ignore")
    Observable<EmptyResponse> ignoreCard(@Header("Authorization") String bearerToken, @Path("cardId") String cardId);

    /**
     * Combines the catalog id in the path with paging and groupId query parameters; GroupService
     * always passes a page size of 10.
     */
    @GET("v1/bgccatalog/{catId}/articles")
    Observable<GroupKnowledgeArticleResponse> getCatalogArticles(@Header("Authorization") String bearerToken, @Path("catId") String catId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("groupId") long groupId);
}
