/*
 * Declares two GETs to the same absolute URL, which overrides any Retrofit base URL. Every query
 * parameter comes from the caller's map. Each returns a plain Call that the caller must execute or
 * enqueue.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.device.EmptyResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface TrackingService {

	@GET("https://stats.example/")
	Call<EmptyResponse> trackPageView(
			@QueryMap Map<String, String> options
	);

	@GET("https://stats.example/")
	Call<EmptyResponse> trackEvent(
			@QueryMap Map<String, String> options
	);
}
