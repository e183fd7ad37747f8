/*
 * Declares the Retrofit calls for micro-class data: listing categories, paging a category's
 * classes, reading one class, and submitting or resetting a class task. Every call takes its
 * Authorization value from the caller, and each Observable sends its request only when subscribed.
 */
package com.torderio.cn.productzone.api;

import com.torderio.cn.productzone.model.BaseMetaDataResponse;
import com.torderio.cn.productzone.model.microclass.MicroClass;
import com.torderio.cn.productzone.model.microclass.MicroClassCategoryListResponse;
import com.torderio.cn.productzone.model.microclass.MicroClassCategoryResponse;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface MicroClassService {
    @GET("v1/microClass/categories")
    Observable<MicroClassCategoryResponse> fetchMicroClassCategories(@Header("Authorization") String auth);

    /**
     * pageNum and pageSize are primitive ints, so both query values are always sent; catId is
     * URL-encoded into the path segment.
     */
    @GET("v1/microClass/{catId}/classes")
    Observable<MicroClassCategoryListResponse> fetchCategoryClasses(@Header("Authorization") String auth, @Path("catId") String catId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("v2/microClass/{classId}")
    Observable<MicroClass> fetchMicroClass(@Header("Authorization") String auth, @Path("classId") String classId);

    /**
     * The raw Map body is serialized by the converter of whichever Retrofit instance creates this
     * service.
     */
    @POST("v1/microClass/operation/classTask")
    Observable<BaseMetaDataResponse> submitClassTask(@Header("Authorization") String auth, @Body Map classTaskSubmit);

    @PUT("v1/microClass/resetOperation/classTask/{classId}")
    Observable<BaseMetaDataResponse> resetClassTask(@Header("Authorization") String auth, @Path("classId") String classId);

}
