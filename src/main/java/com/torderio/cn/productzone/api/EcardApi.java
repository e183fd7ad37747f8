/*
 * Provides one shared client for the e-card service, built from the inherited ecardApiUrl and http
 * client. It exposes a single call that fetches e-card details with the current bearer token. The
 * Observable it returns performs the request only when subscribed.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.myv2.ECardResponse;

import rx.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * EcardApi
 *
 */
public class EcardApi extends ApiConfig{

	private static EcardService service;
	private static EcardApi instance;
	
	
	private EcardApi() {
		
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(ecardApiUrl)
				.client(httpClient)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(new EmptyBodyConverterFactory())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		// Assigns the static service field, so the client built here serves every later getEcard
		// call.
		this.service = retrofit.create(EcardService.class);
	}
    
    public static EcardApi getInstance() {
		if(instance == null) {
			instance = new EcardApi();
		}
		return instance;
	}
		
	/**
	 * The bearer token is fetched at call time and passed ahead of the id to fetchEcardInfo.
	 */
	public Observable<ECardResponse> getEcard(String ecardId) {
		return service.fetchEcardInfo(getBearerToken(), ecardId);
	}
}
