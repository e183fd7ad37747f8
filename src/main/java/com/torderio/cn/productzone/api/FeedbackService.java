/*
 * Declares one Retrofit POST that sends a feedback request as the body with a caller-supplied
 * Authorization header and emits the reply through an RxJava Observable.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.my.MyCreateFeedBackRequest;
import com.torderio.cn.productzone.model.my.MyCreateFeedBackResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FeedbackService {

	@POST("v1/feedback")
	Observable<MyCreateFeedBackResponse> submitFeedback(@Header("Authorization") String bearerToken, @Body MyCreateFeedBackRequest feedbackRequest);
}
