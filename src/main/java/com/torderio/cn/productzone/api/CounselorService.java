/*
 * Declares the three counselor endpoints as Retrofit calls that send the access token as an
 * access_token query parameter, not as a header. The leading slash on each path makes Retrofit
 * resolve it from the host root, which drops any path part of the base URL.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.myv2.MyCounselorsResponse;
import com.torderio.cn.productzone.model.myv2.RcCodeRequest;
import com.torderio.cn.productzone.model.myv2.RcCodeResponse;
import com.torderio.cn.productzone.model.myv2.RcCustomersResponse;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CounselorService {

    @POST("/CustomerOrderingAppServices/stores/wxa-code/get")
    Observable<RcCodeResponse> getStoreCode(@Query("access_token") String token,
                                               @Body RcCodeRequest rcCodeRequest);

    @GET("/integrationservices/customers/{customer_id}/related-consultants")
    Observable<MyCounselorsResponse> getRelatedConsultants(@Path("customer_id") String customerId,
                                                  @Query("access_token") String accessToken);

    @GET("/integrationservices/consultants/{contact_id}/related-customers")
    Observable<RcCustomersResponse> getRelatedCustomers(@Path("contact_id") String consultantId,
                                                           @Query("access_token") String accessToken);
}
