/*
 * Builds one shared Retrofit client for the system-message service from the inherited
 * communicationUrlTemplate and http client. It offers a single paged query for system messages.
 * Each call fetches the bearer token at that moment and sends it as the Authorization header.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.home.SystemMessageResponse;

import rx.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SystemMessageApi
 *
 */
public class SystemMessageApi extends ApiConfig{
	
	private static SystemMessageService service;
	private static SystemMessageApi instance;
	
	
	
private SystemMessageApi() {
		
		// Converter order matters: EmptyBodyConverterFactory is asked before Gson for each
		// response type.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(String.format(communicationUrlTemplate, "system-msg"))
				.client(httpClient)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(new EmptyBodyConverterFactory())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		this.service = retrofit.create(SystemMessageService.class);
	}
    
    public static SystemMessageApi getInstance() {
		if(instance == null) {
			instance = new SystemMessageApi();
		}
		return instance;
	}
    
    /**
     * pageNo and pageSize become the PageNo and PageSize query parameters, e.g. 2 and 20 give
     * ?PageNo=2&PageSize=20.
     */
    public Observable<SystemMessageResponse> getSystemMessages(int pageNo, int pageSize) {
		return service.getSystemMessages(getBearerToken(), pageNo, pageSize);
	}
}
