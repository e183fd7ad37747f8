/*
 * Declares the UGC favourite endpoints as Retrofit methods returning RxJava Observables, resolved
 * against the base URL UgcFavourApi builds. Every method except getFavorUgcRecommendUsers takes
 * the Authorization header first. The like and unlike calls share the v1/favor/ugcArticle path and
 * differ only by POST versus DELETE.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.bgcfavor.GetFavorBGCUserListResponse;
import com.torderio.cn.productzone.model.faq.GetUGCLikeMessageCountResponse;
import com.torderio.cn.productzone.model.ugcfavor.FavorUGCRecommendUsersResponse;
import com.torderio.cn.productzone.model.ugcfavor.GetFavorUGCArticlesResponse;
import com.torderio.cn.productzone.model.ugcfavor.GetFavorUGCArticlesUsersResponse;
import com.torderio.cn.productzone.model.ugcfavor.GetMessageFavorResponse;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleLikeRequest;
import com.torderio.cn.productzone.model.ugcfavor.UGCArticleLikeResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UgcFavourService {
	
	/**
	 * The Java parameter seqId is sent under the query name after; renaming the parameter changes
	 * nothing, but changing the annotation changes the request.
	 */
	@GET("v1/favor/ugcArticles")
	Observable<GetFavorUGCArticlesResponse> getFavorUgcArticles(@Header("Authorization") String bearerToken,
                                                                   @Query("limit") int limit,
                                                                   @Query("after") int seqId,
																   @Query("timePoint") String timePoint);
	
	/**
	 * Uses the singular ugcArticle path with one articleId, unlike getFavorUgcArticlesUsers, which
	 * uses the plural path and an articleIds string.
	 */
	@GET("v1/favor/ugcArticle/users")
	Observable<FavorUGCRecommendUsersResponse> getFavorUgcRecommendUsers(@Query("articleId") String articleId,
                                                                            @Query("limit") int limit);
	
	/**
	 * The article id travels as a query parameter named id, not in the path or a body.
	 */
	@DELETE("v1/favor/ugcArticle")
	Observable<UGCArticleLikeResponse> deleteUgcLike(@Header("Authorization") String bearerToken,
                                                        @Query("id") String articleId);
	
	/**
	 * timePoint is sent as an opaque string exactly as the caller supplies it.
	 */
	@GET("v1/favorby/ugcArticles/latestCount")
	Observable<GetUGCLikeMessageCountResponse> getUgcLikeMessageCount(@Header("Authorization") String bearerToken,
                                                                         @Query("timePoint") String timePoint);
	
	@GET("v1/favor/ugcArticles/users")
	Observable<GetFavorUGCArticlesUsersResponse> getFavorUgcArticlesUsers(@Header("Authorization") String bearerToken,
                                                                             @Query("articleIds") String ugcArticleIds,
                                                                             @Query("limit") int limit);
	
	@POST("v1/favor/ugcArticle")
	Observable<UGCArticleLikeResponse> likeUgcArticle(@Header("Authorization") String bearerToken,
                                                         @Body UGCArticleLikeRequest ugcArticleLikeRequest);

	/**
	 * Paged by start and limit, unlike the limit and after values used by getFavorUgcArticles.
	 */
	@GET("v1/favorby/ugcArticles")
	Observable<GetMessageFavorResponse> getMessageFavors(@Header("Authorization") String bearerToken,
															@Query("start") int start,
															@Query("limit") int limit);

	@GET("v1/favor/bgcarticle/{articleId}/users")
	Observable<GetFavorBGCUserListResponse> getFavorBgcUsers(@Header("Authorization") String bearerToken,
																@Path("articleId") String articleId,
																@Query("pageNum") int pageNum,
																@Query("limit") int limit);
	
}
