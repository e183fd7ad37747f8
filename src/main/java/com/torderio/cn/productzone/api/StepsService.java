/*
 * Declares the single POST to v1/Steps, sending the step request as the body and the token as the
 * Authorization header.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.walking.PostStepRequest;
import com.torderio.cn.productzone.model.walking.PostStepResponse;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface StepsService {

    @POST("v1/Steps")
    Observable<PostStepResponse> postSteps(
            @Body PostStepRequest postStepRequest,
            @Header("Authorization") String authorization
    );

}
