/*
 * Holds one lazily built Retrofit client for the Micro-Class service, with the base URL formed
 * from the inherited apiUrlTemplate. Each public method maps to a MicroClassService call that
 * carries the bearer token read at call time. submitTaskOperation is the only method that
 * assembles its own request data: it packs the task id and operation type into a map before
 * sending.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.model.microclass.MicroClassCategoryListResponse;
import com.torderio.cn.productzone.model.microclass.MicroClassCategoryResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * MicroClassApi
 *
 */
public class MicroClassApi extends ApiConfig{

	private static MicroClassService service;
	private static MicroClassApi instance;
	
	
	
	private MicroClassApi() {
		
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(String.format(apiUrlTemplate, "Micro-Class"))
				.client(httpClient)
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.addConverterFactory(new EmptyBodyConverterFactory())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		this.service = retrofit.create(MicroClassService.class);
	}
    
    public static MicroClassApi getInstance() {
		if(instance == null) {
			instance = new MicroClassApi();
		}
		return instance;
	}
    
    
    /**
     * pageNo and pageSize pass through unchanged; no paging arithmetic happens here.
     */
    public Observable<MicroClassCategoryListResponse> getMicroClassCategoryList(String categoryId, int pageNo, int pageSize) {
		return service.fetchCategoryClasses(getBearerToken(), categoryId, pageNo, pageSize);
	}
    
	public Observable<MicroClass> getMicroClass(String classId) {
		return service.fetchMicroClass(getBearerToken(), classId);
	}
	
	/**
	 * Calls resetClassTask on the service with the class id and returns its BaseMetaDataResponse.
	 */
	public Observable<BaseMetaDataResponse> getMetaData(String classId) {
		return service.resetClassTask(getBearerToken(), classId);
	}
	
	public Observable<MicroClassCategoryResponse> getMicroClassCategories() {
		return service.fetchMicroClassCategories(getBearerToken());
	}

	/**
	 * Builds a two-entry map, e.g. taskId t1 and operationType done become {taskId=t1,
	 * operationType=done}.
	 */
	public Observable<BaseMetaDataResponse> submitTaskOperation(String taskId, String operationType) {
		// HashMap accepts null values, so a null argument is stored as a null entry rather than
		// failing here.
		Map<String, String> params = new HashMap<>();
		params.put("taskId", taskId);
		params.put("operationType", operationType);
		return service.submitClassTask(getBearerToken(), params);
	}

	
}
