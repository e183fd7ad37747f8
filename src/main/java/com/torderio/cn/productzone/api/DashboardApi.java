/*
 * Wraps the DashboardService Retrofit interface in one lazily created instance whose base URL is
 * the inherited externalUrlTemplate filled with dashboard-api-v2. Each public method reads the
 * bearer token from the inherited getBearerToken at call time and passes it as the Authorization
 * header. getSearchTerms is the only exception and sends none. Results are RxJava Observables from
 * Retrofit's adapter, so no request goes out until a caller subscribes.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.dashboard.AdvertisementResponse;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingListResponse;
import com.torderio.cn.productzone.model.dashboard.QueryDashboardActivityListResponse;
import com.torderio.cn.productzone.model.dashboard.QueryRecommendSearchTermResponse;
import com.torderio.cn.productzone.model.dashboard.Section;
import com.torderio.cn.productzone.model.group.dashboard.SignedDaysResponse;
import com.torderio.cn.productzone.model.group.dashboard.SignedRequest;
import com.torderio.cn.productzone.model.group.dashboard.SignedResponse;
import com.torderio.cn.productzone.model.group.homedashboard.GroupHomeBGCListResponse;

import rx.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DashboardApi extends ApiConfig {

	/**
	 * Static, so every instance shares it; it is assigned only in the constructor, which
	 * getInstance runs on first use.
	 */
	private static DashboardService service;
	private static DashboardApi instance;
	
	/**
	 * Retrofit asks converter factories in the order they were added, so EmptyBodyConverterFactory
	 * gets the first chance at each type and Gson handles the rest.
	 */
	private DashboardApi() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(String.format(externalUrlTemplate, "dashboard-api-v2"))
				.client(httpClient)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(new EmptyBodyConverterFactory())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		this.service = retrofit.create(DashboardService.class);
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static DashboardApi getInstance() {
		if(instance == null) {
			instance = new DashboardApi();
		}
		return instance;
	}
	
	/**
	 * The token is fetched on each call rather than kept in this class.
	 */
	public Observable<HomeRecommendReadingListResponse> getRecommendReadingList(int offset, int limit) {
		return service.getRecommendReadingList(getBearerToken(), offset, limit);
	}

	public Observable<Section> getSection() {
		return service.getSection(getBearerToken());
	}
	
	public Observable<SignedDaysResponse> getSignedDays() {
		return service.getSignedDays(getBearerToken());
	}
	
	public Observable<QueryDashboardActivityListResponse> getDashboardActivities() {
		return service.getDashboardActivities(getBearerToken());
	}
	
	public Observable<AdvertisementResponse> getAdvertisement() {
		return service.getAdvertisement(getBearerToken());
	}
	
	public Observable<QueryRecommendSearchTermResponse> getSearchTerms() {
		return service.getSearchTerms();
	}
	
	/**
	 * Argument order is limit then offset, the reverse of getRecommendReadingList; the query names
	 * come from the service annotations, not from position.
	 */
	public Observable<GroupHomeBGCListResponse> getBgcCategories(String catId, int limit, int offset) {
		return service.getBgcCategories(getBearerToken(), catId, limit, offset);
	}
	
	
	public Observable<SignedResponse> signIn(SignedRequest body) {
		return service.signIn(getBearerToken(), body);
	}
	
	
}
