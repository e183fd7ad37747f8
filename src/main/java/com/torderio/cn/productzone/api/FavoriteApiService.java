/*
 * Builds one shared Retrofit client for the comment service, using the v1 URL template, and
 * exposes calls for favorites, favorite counts, reporting and comment messages. Every method reads
 * the current bearer token from ApiConfig and passes it first. Some methods pass the caller's
 * request object whole to FavoriteApi. Others take its fields apart into separate positional
 * arguments, so the request must be non-null and its getters must return the values the endpoint
 * expects.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.comment.CancelFavoriteRequest;
import com.torderio.cn.productzone.model.comment.CancelFavoriteResponse;
import com.torderio.cn.productzone.model.comment.FavoriteRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteCountResponse;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoriteInfoResponse;
import com.torderio.cn.productzone.model.comment.GetUserFavoritesRequest;
import com.torderio.cn.productzone.model.comment.GetUserFavoritesResponse;
import com.torderio.cn.productzone.model.comment.QueryCommentMessageRequest;
import com.torderio.cn.productzone.model.comment.QueryCommentMessageSummaryRequest;
import com.torderio.cn.productzone.model.comment.QueryCommentMessageSummaryResponse;
import com.torderio.cn.productzone.model.comment.QueryCommentMessagesResponse;
import com.torderio.cn.productzone.model.comment.ReportObjectRequest;
import com.torderio.cn.productzone.model.user.BaseResponseDto;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class FavoriteApiService extends ApiConfig {

    /**
     * Both static fields are set together by the private constructor on the first getInstance
     * call.
     */
    private static FavoriteApiService instance;
    private static FavoriteApi favoriteApi;
    
    /**
     * The service name is "comment", the same as CommentApiServiceV2, but it goes through
     * apiUrlTemplate instead of the v2 template. The converter order puts
     * EmptyBodyConverterFactory ahead of Gson.
     */
    private FavoriteApiService() {
        super();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(String.format(apiUrlTemplate, "comment"))
                .client(httpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new EmptyBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        favoriteApi = retrofit.create(FavoriteApi.class);
    }

    /**
     * Creates the service once and returns the same instance on every later call.
     */
    public static FavoriteApiService getInstance() {
        if (instance == null) {
            instance = new FavoriteApiService();
        }
        return instance;
    }

    public rx.Observable<CancelFavoriteResponse> cancelFavorite(CancelFavoriteRequest request) {
        return favoriteApi.cancelFavorite(getBearerToken(), request);
    }

    public rx.Observable<GetUserFavoriteCountResponse> getFavoriteCount() {
        return favoriteApi.getFavoriteCount(getBearerToken());
    }

    public rx.Observable<BaseResponseDto> addFavorite(FavoriteRequest request) {
        return favoriteApi.addFavorite(getBearerToken(), request);
    }

    /**
     * Only limit, offset and articleType are sent. Any other fields on the request are not
     * forwarded.
     */
    public rx.Observable<GetUserFavoritesResponse> getUserFavorites(GetUserFavoritesRequest request) {
        return favoriteApi.getFavorites(getBearerToken(), request.getLimit(), request.getOffset(), request.getArticleType());
    }

    public rx.Observable<GetUserFavoriteInfoResponse> getUserFavoriteInfo(GetUserFavoriteInfoRequest request) {
        return favoriteApi.getUserFavoriteInfo(getBearerToken(), request);
    }

    /**
     * Sends the article id, type, id and reason as four separate arguments to the API's
     * reportArticle method.
     */
    public rx.Observable<BaseResponseDto> reportObject(ReportObjectRequest request) {
        return favoriteApi.reportArticle(getBearerToken(), request.getArticleID(), request.getType(), request.getId(), request.getReason());
    }

    /**
     * Message type, message date and limit are read from the request in this order. Any paging by
     * date is driven entirely by the caller.
     */
    public rx.Observable<QueryCommentMessagesResponse> queryCommentMessages(QueryCommentMessageRequest request){
        return favoriteApi.getCommentMessages(getBearerToken(), request.getMessageType(), request.getMessageDate(), request.getLimit());
    }

    public rx.Observable<QueryCommentMessageSummaryResponse> queryCommentMessageSummary(
            QueryCommentMessageSummaryRequest request
    ) {
        // The three timestamps are positional, in the order comment, favorite, system. Swapping
        // them would send each value under the wrong parameter.
        return favoriteApi.getCommentMessageSummary(
                getBearerToken(),
                request.getCommentTimestamp(),
            request.getFavoriteTimestamp(),
            request.getSystemTimestamp()
        );
    }
}
