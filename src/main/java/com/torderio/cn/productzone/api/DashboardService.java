/*
 * Declares the dashboard endpoints as Retrofit methods, each resolved against the base URL
 * DashboardApi supplies and returned as an RxJava Observable. Most take the Authorization header
 * as their first argument. getSearchTerms and getAdvertisements take no arguments and send no such
 * header. Paths mix v2 and v3 prefixes, all relative to that base URL.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.dashboard.AdvertisementResponse;
import com.torderio.cn.productzone.model.topic.ADListResponse;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingListResponse;
import com.torderio.cn.productzone.model.dashboard.QueryDashboardActivityListResponse;
import com.torderio.cn.productzone.model.dashboard.QueryRecommendSearchTermResponse;
import com.torderio.cn.productzone.model.dashboard.Section;
import com.torderio.cn.productzone.model.group.dashboard.SignedDaysResponse;
import com.torderio.cn.productzone.model.group.dashboard.SignedRequest;
import com.torderio.cn.productzone.model.group.dashboard.SignedResponse;
import com.torderio.cn.productzone.model.group.homedashboard.GroupHomeBGCListResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DashboardService {

	@GET("v3/SuggestedReading")
	Observable<HomeRecommendReadingListResponse> getRecommendReadingList(@Header("Authorization") String header, @Query("offset") int offset, @Query("limit") int limit);
	
	@GET("v3/nvshen")
	Observable<Section> getSection(@Header("Authorization") String bearerToken);
	/**
	 * Has no header parameter, so Retrofit adds no Authorization header for this request.
	 */
	@GET("v2/SearchTerm")
	Observable<QueryRecommendSearchTermResponse> getSearchTerms();
	
	/**
	 * int query values are written in decimal, e.g. catId c1, limit 20 and offset 40 give
	 * v3/nvshen/categories?catId=c1&limit=20&offset=40.
	 */
	@GET("v3/nvshen/categories")
	Observable<GroupHomeBGCListResponse> getBgcCategories(@Header("Authorization") String bearerToken, @Query("catId") String catId,
			@Query("limit") int limit, @Query("offset") int offset);
	
	/**
	 * The SignedRequest body is serialized through the converter factories registered when
	 * DashboardApi builds its Retrofit client.
	 */
	@POST("v2/external/signins")
	Observable<SignedResponse> signIn(@Header("Authorization") String bearerToken,@Body SignedRequest body);

	@GET("v2/external/signins/days")
	Observable<SignedDaysResponse> getSignedDays(@Header("Authorization") String bearerToken);
	
	@GET("v2/Dashboard/Activity")
	Observable<QueryDashboardActivityListResponse> getDashboardActivities(@Header("Authorization") String bearerToken);
	
	@GET("v2/advertisement")
	Observable<AdvertisementResponse> getAdvertisement(@Header("Authorization") String bearerToken);

	/**
	 * Returns the topic package's ADListResponse, the same type BgcAdvertisementService uses, not
	 * the dashboard AdvertisementResponse.
	 */
	@GET("v2/advertisements")
	Observable<ADListResponse> getAdvertisements();
	
}
