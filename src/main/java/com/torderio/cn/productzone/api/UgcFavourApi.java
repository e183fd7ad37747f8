/*
 * Wraps UgcFavourService in one lazily created instance whose base URL is the inherited
 * apiLatestUrlTemplate filled with UGC-Favourite. The methods cover liking and unliking UGC
 * articles, listing favoured articles and their users, and like-message counts and lists. All but
 * getFavorUgcRecommendUsers fetch the bearer token per call and send it as the Authorization
 * header.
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
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * UgcFavourApi
 *
 */
public class UgcFavourApi extends ApiConfig{
	
	private static UgcFavourService service;
	private static UgcFavourApi instance;
	
	private UgcFavourApi() {
		
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(String.format(apiLatestUrlTemplate, "UGC-Favourite"))
				.client(httpClient)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(new EmptyBodyConverterFactory())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		this.service = retrofit.create(UgcFavourService.class);
	}
    
    public static UgcFavourApi getInstance() {
		if(instance == null) {
			instance = new UgcFavourApi();
		}
		return instance;
	}
    
    /**
     * after is sent as the after query parameter next to limit and timePoint; the service names
     * this value seqId.
     */
    public Observable<GetFavorUGCArticlesResponse> getFavorUgcArticles(int limit, int after, String timePoint) {
    	return service.getFavorUgcArticles(getBearerToken(), limit, after, timePoint);
    }
    
    /**
     * Passes no bearer token, so this method sets no Authorization header.
     */
    public Observable<FavorUGCRecommendUsersResponse> getFavorUgcRecommendUsers(String articleId, int limit) {
    	return service.getFavorUgcRecommendUsers(articleId, limit);
    }
    
    /**
     * Unliking is a DELETE with the article id in the id query parameter; it shares
     * UGCArticleLikeResponse with likeUgcArticle.
     */
    public Observable<UGCArticleLikeResponse> deleteUgcLike(String articleId) {
    	return service.deleteUgcLike(getBearerToken(), articleId);
    }
    
    public Observable<GetUGCLikeMessageCountResponse> getUgcLikeMessageCount(String timePoint) {
    	return service.getUgcLikeMessageCount(getBearerToken(), timePoint);
    }
    
    /**
     * ugcArticleIds is a single string sent as the articleIds query value, so several ids must
     * already be joined by the caller.
     */
    public Observable<GetFavorUGCArticlesUsersResponse> getFavorUgcArticlesUsers(String ugcArticleIds, int limit) {
    	return service.getFavorUgcArticlesUsers(getBearerToken(), ugcArticleIds, limit);
    }
    
    public Observable<UGCArticleLikeResponse> likeUgcArticle(UGCArticleLikeRequest ugcArticleLikeRequest) {
    	return service.likeUgcArticle(getBearerToken(), ugcArticleLikeRequest);
    }

	/**
	 * start and limit map directly to the start and limit query parameters of
	 * v1/favorby/ugcArticles.
	 */
	public Observable<GetMessageFavorResponse> getMessageFavors(int start, int limit){
		return service.getMessageFavors(getBearerToken(), start, limit);
	}

	/**
	 * articleId fills the path segment and pageNum and limit go in the query, e.g. a1, 2 and 10
	 * give v1/favor/bgcarticle/a1/users?pageNum=2&limit=10.
	 */
	public Observable<GetFavorBGCUserListResponse> getFavorBgcUsers(String articleId, int pageNum, int limit) {
		return service.getFavorBgcUsers(getBearerToken(), articleId, pageNum, limit);
	}
}
