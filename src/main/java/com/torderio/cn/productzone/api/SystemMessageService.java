/*
 * Declares the paged system-message GET; its query keys are capitalised PageNo and PageSize,
 * unlike the lower-case keys of the other services here.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.home.SystemMessageResponse;

import rx.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface SystemMessageService {

	@GET("v1/sysmsg/messages")
	Observable<SystemMessageResponse> getSystemMessages(@Header("Authorization") String bearerToken,
														   @Query("PageNo") int pageNo,
														   @Query("PageSize") int pageSize);
}
